/*
 * Checks the data binding mapper two ways: inflating each of sixteen layouts through
 * DataBindingUtil must give the expected binding class, and calling the mapper directly must
 * reject a view whose tag names a different layout and return null or 0 for a layout it does not
 * map.
 */
package com.britetro.myhdone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void eachLayoutInflatesToItsBinding() {
        // The app theme is applied so layouts that use theme attributes resolve them when
        // inflated.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Several layouts map to bindings named unlike the layout, for example activity_trends to
        // BackgroundListBinding, and Impl classes are compared by exact class, so a subtype would
        // not pass.
        Object[][] cases = {
                {R.layout.activity_home, ActivityHomeBinding.class},
                {R.layout.activity_intro, ActivityIntroBinding.class},
                {R.layout.activity_live, ActivityLiveBinding.class},
                {R.layout.activity_movie_info, ActivityMovieInfoBinding.class},
                {R.layout.activity_movies, ActivityMoviesBinding.class},
                {R.layout.activity_series, ActivitySeriesBinding.class},
                {R.layout.activity_series_info, ActivitySeriesInfoBinding.class},
                {R.layout.activity_settings, ActivitySettingsBinding.class},
                {R.layout.activity_trends, BackgroundListBinding.class},
                {R.layout.activity_vlc_vod, PlayerControlsBindingImpl.class},
                {R.layout.activity_vod, PlayerViewBindingImpl.class},
                {R.layout.activity_youtube, YouTubeViewBindingImpl.class},
                {R.layout.fragment_player, SpinnerDialogBindingImpl.class},
                {R.layout.fragment_support, FragmentSupportBinding.class},
                {R.layout.fragment_user_info, FragmentUserInfoBinding.class},
                {R.layout.fragment_user_settings, FragmentUserSettingsBinding.class}};
        for (Object[] c : cases) {
            // DataBindingUtil looks the layout up through the generated mapper, so a wrong entry
            // shows here as a different class.
            assertEquals(c[1], DataBindingUtil.inflate(inflater, (int) c[0], null, false).getClass());
        }
    }

    @Test
    public void wrongTagThrowsAndUnknownLayoutGivesNull() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        // A view without a tag makes getDataBinder throw.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_home));
        // The tag has the form layout/name_0; it names activity_intro while activity_home is
        // requested, which gives an IllegalArgumentException.
        view.setTag("layout/activity_intro_0");
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_home));
        // movie_item is not mapped, so the mapper returns null even though the tag names another
        // layout.
        assertNull(mapper.getDataBinder(null, view, R.layout.movie_item));
        // getLayoutId turns a tag back into its layout id and gives 0 for a tag it does not know.
        assertEquals(R.layout.activity_intro, mapper.getLayoutId("layout/activity_intro_0"));
        assertEquals(0, mapper.getLayoutId("layout/movie_item_0"));
    }
}
