/*
 * Drives each list adapter inside a real ListView or RecyclerView under Robolectric and reads back
 * the text and visibility of the bound rows. show forces an exact 2000 by 2000 measure and layout
 * so the lists create their child rows; the tests then rebind an existing row through getView or
 * bindViewHolder to check that every field, including the icon flags, is reset for the next item.
 * They also pin how each adapter answers a null item list and positions past the end.
 */
package app.ui.list;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.*;

import com.britetro.myhdone.R;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private <V extends View> V show(V v) {
        // Exactly 2000 pixels each way gives the list room for all test rows; without a layout
        // pass getChildAt would return null.
        int spec = MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY);
        v.measure(spec, spec);
        v.layout(0, 0, 2000, 2000);
        return v;
    }

    private ListView list(ListAdapter a) {
        ListView v = new ListView(ctx);
        v.setAdapter(a);
        return show(v);
    }

    private RecyclerView recycler(RecyclerView.Adapter<?> a) {
        RecyclerView v = new RecyclerView(ctx);
        v.setLayoutManager(new LinearLayoutManager(ctx));
        v.setAdapter(a);
        return show(v);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void categoriesPadCountsAndResetLock() {
        CategoryListAdapter a = new CategoryListAdapter(ctx);
        a.setItems(Arrays.asList(new Category("News", null, 7, true), new Category("Kids", null, 12345, false)));
        ListView v = list(a);
        View row = v.getChildAt(0);
        assertEquals("News", text(row, R.id.tv_channel_name));
        // Counts are zero-padded to four digits: 7 becomes 0007, while 12345, already five digits,
        // is shown unchanged.
        assertEquals("0007", text(row, R.id.tv_stream_count));
        assertEquals(VISIBLE, shown(row, R.id.chnl_lock));
        // Rebinding row 0's view with the unlocked Kids item turns the lock icon back to GONE, so
        // a reused row is fully reset.
        a.getView(1, row, v);
        assertEquals("12345", text(row, R.id.tv_stream_count));
        assertEquals(GONE, shown(row, R.id.chnl_lock));
        Category only = new Category("Only", null, 1, false);
        a.setItems(Collections.singletonList(only));
        // getCategory(3) on a one-item list returns that item rather than null or an exception.
        assertSame(only, a.getCategory(3));
        // null clears the list: the view reports zero rows and getCategory(0) gives null.
        a.setItems(null);
        assertEquals(0, v.getCount());
        assertNull(a.getCategory(0));

        NumberedCategoryListAdapter n = new NumberedCategoryListAdapter(ctx);
        n.setItems(Arrays.asList(new NumberedCategory("A", null, 7, false), new NumberedCategory("B", null, 0, true)));
        // The numbered variant pads to three digits, so 7 shows as 007.
        assertEquals("007", text(list(n).getChildAt(0), R.id.tv_stream_count));
    }

    @Test
    public void channelsNumberRowsAndShowOnlyFlagsOfOne() {
        ChannelListAdapter a = new ChannelListAdapter(ctx);
        Channel one = new Channel();
        one.locked = 2;
        one.archive = 1;
        Channel two = new Channel();
        two.locked = 1;
        // With no items set, promoting changes nothing: favorite stays 0 and position 0 has no
        // channel.
        a.promoteChannel(one, 5);
        assertEquals(0, one.favorite);
        assertNull(a.getChannel(0));
        a.setItems(Arrays.asList(one, two));
        ListView v = list(a);
        // Promoting after setItems marks the channel as favourite; the list is shown again so row
        // 0 binds with the new flag.
        a.promoteChannel(one, 5);
        View row = show(v).getChildAt(0);
        // Row numbers are position plus one, padded to three digits.
        assertEquals("001", text(row, R.id.tv_channel_number));
        assertEquals(VISIBLE, shown(row, R.id.iv_channel_fav));
        // locked is 2 here, and only the value 1 shows the lock icon; archive 1 shows its icon.
        assertEquals(GONE, shown(row, R.id.iv_channel_lock));
        assertEquals(VISIBLE, shown(row, R.id.iv_channel_archive));
        a.getView(1, row, v);
        assertEquals("002", text(row, R.id.tv_channel_number));
        assertEquals(GONE, shown(row, R.id.iv_channel_fav));
        // Row 1 has locked 1, so the lock shows, while the favourite and archive icons left from
        // row 0 are reset to GONE.
        assertEquals(VISIBLE, shown(row, R.id.iv_channel_lock));
        assertEquals(GONE, shown(row, R.id.iv_channel_archive));
        // Unlike the category adapter, null leaves the two existing rows in place.
        a.setItems(null);
        assertEquals(2, v.getCount());

        SimpleChannelListAdapter s = new SimpleChannelListAdapter(ctx);
        ChannelEntry e = new ChannelEntry();
        s.setItems(Arrays.asList(e, new ChannelEntry()));
        v = list(s);
        s.setChannelLocked(e, true);
        row = show(v).getChildAt(0);
        // This adapter pads row numbers to two digits and shows the lock set by setChannelLocked.
        assertEquals("01", text(row, R.id.tv_channel_number));
        assertEquals(VISIBLE, shown(row, R.id.iv_channel_lock));
        s.getView(1, row, v);
        assertEquals("02", text(row, R.id.tv_channel_number));
        assertEquals(GONE, shown(row, R.id.iv_channel_lock));
        assertEquals(GONE, shown(row, R.id.iv_channel_fav));
        s.setItems(Collections.singletonList(e));
        // As with categories, a position past the end of a one-item list returns that item.
        assertSame(e, s.getChannel(4));
        s.setItems(null);
        assertEquals(0, v.getCount());
    }

    @Test
    public void groupsAndSeasons() {
        GroupListAdapter g = new GroupListAdapter(ctx);
        ListView v = list(g);
        g.setItems(Arrays.asList(new LiveGroup("Sport", "12"), new LiveGroup("Film", "3")));
        // The list was attached while empty, so this notify and the following show are what make
        // the rows appear.
        g.notifyDataSetChanged();
        assertEquals("Film", text(show(v).getChildAt(1), R.id.group_name));
        assertEquals("12", text(v.getChildAt(0), R.id.group_num));
        // A plain View has no group_name child, so getView must inflate a fresh row rather than
        // reuse it.
        assertEquals("Sport", text(g.getView(0, new View(ctx), v), R.id.group_name));

        // Gson builds Season objects with only number set, 3 and 4.
        List<Season> seasons = Arrays.asList(new Gson().fromJson("[{\"number\":3},{\"number\":4}]", Season[].class));
        v = list(new SeasonListAdapter(ctx, seasons));
        // Season rows read Season plus the number as the name and the bare number in the count
        // field.
        assertEquals("Season 3", text(v.getChildAt(0), R.id.group_name));
        assertEquals("4", text(v.getChildAt(1), R.id.group_num));
    }

    private static float rating(View row) {
        return ((RatingBar) row.findViewById(R.id.md_movie_rating)).getRating();
    }

    @Test
    public void moviesHalveRatingsAndReportClickedPosition() {
        // A one-element array so the click lambda can write the position it receives.
        int[] clicked = {-1};
        MovieAdapter m = new MovieAdapter(ctx, (view, position) -> clicked[0] = position);
        Movie up = new Movie();
        up.name = "Up";
        up.rating = "8";
        m.setItems(Arrays.asList(up, new Movie()));
        RecyclerView v = recycler(m);
        View row = v.getChildAt(0);
        assertEquals("Up", text(row, R.id.movie_name));
        // Ratings are halved onto the star bar: 8 becomes 4.
        assertEquals(4f, rating(row), 0.01f);
        // Rebinding row 0's holder with the second movie, whose rating is unset, drops the stars
        // to 0.
        m.bindViewHolder((MovieAdapter.MovieViewHolder) v.getChildViewHolder(row), 1);
        assertEquals(0f, rating(row), 0.01f);
        // Clicking the second row reports position 1 to the listener.
        v.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        m.setItems(null);
        assertEquals(0, m.getItemCount());

        RatedMovieAdapter r = new RatedMovieAdapter(ctx, (view, position) -> clicked[0] = position + 10);
        FeaturedMovie bad = new FeaturedMovie();
        bad.rating = "n/a";
        FeaturedMovie good = new FeaturedMovie();
        good.rating = "7.4";
        r.setItems(Arrays.asList(bad, good));
        v = recycler(r);
        // An unparsable rating shows 0 stars instead of failing, while 7.4 halves to 3.7.
        assertEquals(0f, rating(v.getChildAt(0)), 0.01f);
        assertEquals(3.7f, rating(v.getChildAt(1)), 0.01f);
        v.getChildAt(1).performClick();
        // The listener adds 10, so position 1 arrives as 11.
        assertEquals(11, clicked[0]);
        // Unlike MovieAdapter, null keeps the previous two items.
        r.setItems(null);
        assertEquals(2, r.getItemCount());
    }
}
