/*
 * Resolves data-binding classes for layout roots. A static table turns each known layout resource
 * id into a small index. getDataBinder switches on that index and checks the root view's tag
 * before building the binding, and getLayoutId runs the reverse lookup from a tag to a resource
 * id. Unknown layouts yield null rather than an error. The table is filled once when the class
 * loads and is only read afterwards.
 */
package com.britetro.myhdone;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.ActivityHomeBinding;
import app.databinding.ActivityIntroBinding;
import app.databinding.ActivityLiveBinding;
import app.databinding.ActivityMovieInfoBinding;
import app.databinding.ActivityMoviesBinding;
import app.databinding.ActivitySeriesBinding;
import app.databinding.ActivitySeriesInfoBinding;
import app.databinding.ActivitySettingsBinding;
import app.databinding.BackgroundListBinding;
import app.databinding.PlayerControlsBindingImpl;
import app.databinding.PlayerViewBindingImpl;
import app.databinding.YouTubeViewBindingImpl;
import app.databinding.SpinnerDialogBindingImpl;
import app.databinding.FragmentSupportBinding;
import app.databinding.FragmentUserInfoBinding;
import app.databinding.FragmentUserSettingsBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for the sixteen entries put below. Values start at 1 because SparseIntArray.get returns
   * 0 for a missing key, and 0 is what marks an unknown layout.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(16);

  static {
    // Each index must match its case in getDataBinder(); changing one without the other pairs a layout with
    // the wrong binding.
    LAYOUT_IDS.put(R.layout.activity_home, 1);
    LAYOUT_IDS.put(R.layout.activity_intro, 2);
    LAYOUT_IDS.put(R.layout.activity_live, 3);
    LAYOUT_IDS.put(R.layout.activity_movie_info, 4);
    LAYOUT_IDS.put(R.layout.activity_movies, 5);
    LAYOUT_IDS.put(R.layout.activity_series, 6);
    LAYOUT_IDS.put(R.layout.activity_series_info, 7);
    LAYOUT_IDS.put(R.layout.activity_settings, 8);
    LAYOUT_IDS.put(R.layout.activity_trends, 9);
    LAYOUT_IDS.put(R.layout.activity_vlc_vod, 10);
    LAYOUT_IDS.put(R.layout.activity_vod, 11);
    LAYOUT_IDS.put(R.layout.activity_youtube, 12);
    LAYOUT_IDS.put(R.layout.fragment_player, 13);
    LAYOUT_IDS.put(R.layout.fragment_support, 14);
    LAYOUT_IDS.put(R.layout.fragment_user_info, 15);
    LAYOUT_IDS.put(R.layout.fragment_user_settings, 16);
  }

  /**
   * Lists the library mapper for the base adapters module as this mapper's only dependency, a new
   * instance on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.activity_live maps to 3, the
   * root's tag must equal "layout/activity_live_0", and an ActivityLiveBinding is returned. Any
   * other tag throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table returns 0 here, which skips the tag check and the switch and
    // reaches the final null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails with a RuntimeException instead of
      // returning null, unlike an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0 for its layout; every other tag value for that
      // layout throws.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_movie_info_0".equals(tag)) {
            return new ActivityMovieInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_info is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_movies_0".equals(tag)) {
            return new ActivityMoviesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movies is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_series_0".equals(tag)) {
            return new ActivitySeriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_series_info_0".equals(tag)) {
            return new ActivitySeriesInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_info is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_trends_0".equals(tag)) {
            return new BackgroundListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trends is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_vlc_vod_0".equals(tag)) {
            return new PlayerControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vlc_vod is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_vod_0".equals(tag)) {
            return new PlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vod is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/activity_youtube_0".equals(tag)) {
            return new YouTubeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_player_0".equals(tag)) {
            return new SpinnerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_support_0".equals(tag)) {
            return new FragmentSupportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_user_settings_0".equals(tag)) {
            return new FragmentUserSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since every known id either returns a binding
    // or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and for unknown layouts. For a
   * known layout it only checks that the first root has a tag, throwing if it does not, and builds
   * no binding on any path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps binding-variable ids to names: 0 is "_all", 1 is "model", and any other id gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : id == 1 ? "model" : null;
  }

  /**
   * Maps a root tag "layout/<name>_0" back to the layout it belongs to; 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    try {
      // Strips a leading "layout/" and a trailing "_0", then reads the static R.layout field of
      // that name by reflection. For example, "layout/activity_home_0" becomes "activity_home" and
      // yields R.layout.activity_home.
      int layoutId = R.layout.class.getField(tag.replaceAll("^layout/|_0$", "")).getInt(null);
      // The reflected id must also be in the table, so a real layout that this mapper has no
      // binding for still gives 0.
      return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
    } catch (Exception e) {
      // Every failure is folded into 0, including NoSuchFieldException for an unknown name and the
      // NullPointerException from a null tag.
      return 0;
    }
  }
}
