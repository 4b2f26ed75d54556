/*
 * Checks LocalDataSource against a fresh in-memory Room database for every test: replacing,
 * clearing, renaming, deleting and looking up channels, items, two kinds of groups, and entries.
 * setUp builds the database and the store over it, and tearDown closes it, so no rows carry over
 * between tests. Reads use blockingFirst on the store's streams, and one TestSubscriber records
 * every emission of the channel stream.
 */
package app.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.britetro.myhdone.data.local.db.AppDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.model.Channel;
import app.data.model.ChannelEntry;
import app.data.model.Entry;
import app.data.model.FeaturedMovie;
import app.data.model.Movie;
import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class LocalDataSourceTest {

    private AppDatabase db;

    private LocalDataSource store;

    @Before
    public void setUp() {
        // Main-thread queries and an executor that runs each task inline keep all Room work on the
        // test thread, so writes and the re-queries they trigger finish before the next assertion.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                AppDatabase.class).allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
        // create receives a supplier of this test's database, and get returns the store that uses
        // it.
        store = LocalDataSourceFactory.create(() -> db).get();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static Channel channel(int id, String name, String groupUrl) {
        Channel c = new Channel();
        c.id = id;
        c.name = name;
        c.groupUrl = groupUrl;
        return c;
    }

    @Test
    public void channels() {
        assertTrue(store.isCacheEmpty().blockingFirst());
        TestSubscriber<List<Channel>> all = store.observeChannels().test();
        store.replaceChannelData(Arrays.asList(channel(1, "a", "g"), channel(2, "b", "g"),
                channel(3, "c", "h")));
        store.replaceChannelData(Arrays.asList(channel(2, "d", "h")));
        // The emissions are the initial empty list and one per replace; the second call overwrote
        // row 2 by id (b in group g becoming d in group h) without removing rows 1 and 3, so the
        // last list still has three rows.
        all.assertValueCount(3);
        assertEquals(3, all.values().get(2).size());
        // Only row 1 is left in group g after row 2 moved to h, and the name b no longer exists.
        assertEquals(1, store.observeChannelByGroupUrl("g").blockingFirst().size());
        assertEquals(1, store.observeChannelByName("d").blockingFirst().size());
        assertTrue(store.observeChannelByName("b").blockingFirst().isEmpty());
        assertFalse(store.isCacheEmpty().blockingFirst());
        // isCacheEmpty follows the channel table here: true at the start, false with rows, true
        // again after clearChannels.
        store.clearChannels();
        assertTrue(store.isCacheEmpty().blockingFirst());
    }

    @Test
    public void items() {
        Movie a = new Movie(), b = new Movie();
        a.name = "a";
        b.id = 1;
        b.name = "b";
        store.replaceItems(Arrays.asList(a, b));
        assertTrue(store.existsItem("a"));
        assertFalse(store.existsItem("c"));
        // Renames the row with id 1 from b to c; a keeps the default id 0.
        store.saveItemName(1, "c");
        assertTrue(store.observeItemsByName("b").blockingFirst().isEmpty());
        // Deletion needs name and id to match one row: c with id 0 finds nothing and reports
        // false, c with id 1 removes the renamed row and reports true, leaving only a.
        assertFalse(store.deleteItemAsync("c", 0).blockingFirst());
        assertTrue(store.deleteItemAsync("c", 1).blockingFirst());
        assertEquals("a", store.observeItems().blockingFirst().get(0).getName());
        store.clearItems();
        assertTrue(store.observeItems().blockingFirst().isEmpty());
    }

    @Test
    public void groups() {
        FeaturedMovie a = new FeaturedMovie(), b = new FeaturedMovie();
        a.name = "a";
        b.id = 1;
        b.name = "b";
        store.replaceGroups(Arrays.asList(a, b));
        assertTrue(store.existsGroup("b"));
        assertFalse(store.existsGroup("c"));
        // Renames the row with id 0 (a) to c, so c then matches id 0 and not id 1 in the deletes
        // below, and only b remains.
        store.updateGroup(0, "c");
        assertEquals(1, store.observeGroupsByName("c").blockingFirst().size());
        assertFalse(store.deleteGroupAsync("c", 1).blockingFirst());
        assertTrue(store.deleteGroupAsync("c", 0).blockingFirst());
        assertEquals("b", store.observeGroups().blockingFirst().get(0).getName());
        store.clearGroupTable();
        assertTrue(store.observeGroups().blockingFirst().isEmpty());

        ChannelEntry c = new ChannelEntry(), d = new ChannelEntry();
        d.id = 1;
        store.replaceGroups2(Arrays.asList(c, d));
        d.name = "d";
        // The second replace passes only row 1, now named d; row 0 is kept and row 1 updated, so
        // the second element of the list reads d.
        store.replaceGroups2(Arrays.asList(d));
        assertEquals("d", store.observeGroups2().blockingFirst().get(1).getName());
        store.clearGroupTable2();
        assertTrue(store.observeGroups2().blockingFirst().isEmpty());
    }

    @Test
    public void entries() {
        Entry e = new Entry(), f = new Entry();
        e.key = f.key = "k";
        f.parentId = 1;
        store.insertEntry(e);
        store.insertOne(f);
        // All three lookups take a key and a parent id; key k exists under parents 0 and 1.
        assertTrue(store.existsEntry("k", 0) && store.checkEntry("k", 1) && store.hasEntry("k", 0));
        // Each negative case changes one side: parent 2 for key k, or the unknown key j.
        assertFalse(store.existsEntry("k", 2) || store.checkEntry("j", 0) || store.hasEntry("j", 1));
        // findEntry selects by key and parent together, so k under parent 1 returns f.
        assertEquals(1, store.findEntry("k", 1).blockingFirst().parentId);
        // With no match the stream yields no value rather than a null.
        store.findEntry("j", 0).test().assertNoValues();
    }
}
