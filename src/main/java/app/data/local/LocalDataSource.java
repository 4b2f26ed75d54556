/*
 * Implements DataSource by forwarding each call to one DAO of the AppDatabase it was built with:
 * channelDao, movieDao, featuredMovieDao, channelEntryDao or entryDao. It holds no state of its
 * own besides that database reference. Reads and writes pass through unchanged. The two delete
 * methods and isCacheEmpty turn DAO results into Observable values, so callers of those three get
 * one stream type.
 */
package app.data.local;

import com.britetro.myhdone.data.local.db.AppDatabase;

import app.data.model.Movie;

import java.util.List;

import io.reactivex.Flowable;

import app.data.model.Channel;
import app.data.model.ChannelEntry;
import app.data.model.Entry;
import app.data.model.FeaturedMovie;

public class LocalDataSource implements DataSource {

    /**
     * The only state; every method reads or writes through it, so instances built on the same
     * database share all data.
     */
    private final AppDatabase database;

    public LocalDataSource(AppDatabase database) {
        this.database = database;
    }

    @Override
    public Flowable<List<Channel>> observeChannels() {
        return database.channelDao().getAll();
    }

    @Override
    public void updateGroup(int id, String name) {
        // "Group" here means FeaturedMovie rows: updateGroup, existsGroup, clearGroupTable,
        // replaceGroups, observeGroups, deleteGroupAsync and observeGroupsByName all go to
        // featuredMovieDao.
        database.featuredMovieDao().update(id, name);
    }

    @Override
    public void clearChannels() {
        database.channelDao().deleteAll();
    }

    @Override
    public Flowable<List<Channel>> observeChannelByGroupUrl(String groupUrl) {
        return database.channelDao().getByGroupUrl(groupUrl);
    }

    @Override
    public Boolean existsEntry(String streamId, int categoryId) {
        return database.entryDao().existsEntry(streamId, categoryId);
    }

    @Override
    public Flowable<List<Channel>> observeChannelByName(String name) {
        return database.channelDao().getByName(name);
    }

    @Override
    public void saveItemName(int id, String itemName) {
        // "Item" means Movie rows: saveItemName, observeItems, clearItems, existsItem,
        // observeItemsByName, replaceItems and deleteItemAsync all go to movieDao.
        database.movieDao().update(id, itemName);
    }

    @Override
    public Flowable<List<Movie>> observeItems() {
        return database.movieDao().getAll();
    }

    @Override
    public void clearItems() {
        database.movieDao().deleteAll();
    }

    @Override
    public Boolean existsItem(String name) {
        return database.movieDao().exists(name);
    }

    @Override
    public Boolean existsGroup(String name) {
        return database.featuredMovieDao().exists(name);
    }

    @Override
    public Flowable<List<Movie>> observeItemsByName(String name) {
        return database.movieDao().getByName(name);
    }

    @Override
    public Boolean checkEntry(String key, int parentId) {
        return database.entryDao().checkEntry(key, parentId);
    }

    @Override
    public Flowable<Entry> findEntry(String key, int parentId) {
        return database.entryDao().findEntry(key, parentId);
    }

    @Override
    public void clearGroupTable() {
        database.featuredMovieDao().deleteAll();
    }

    @Override
    public void replaceGroups(List<FeaturedMovie> entities) {
        // Only inserts; rows already in the table stay unless clearGroupTable ran before.
        database.featuredMovieDao().insertAll(entities);
    }

    @Override
    public Boolean hasEntry(String key, int parentId) {
        return database.entryDao().hasEntry(key, parentId);
    }

    @Override
    public void insertEntry(Entry entry) {
        database.entryDao().insertEntry(entry);
    }

    @Override
    public Flowable<List<FeaturedMovie>> observeGroups() {
        return database.featuredMovieDao().getAll();
    }

    @Override
    public void replaceChannelData(List<Channel> channels) {
        // Inserts the list as given; clearChannels has to run first for a true replacement.
        database.channelDao().insertAll(channels);
    }

    @Override
    public Flowable<List<ChannelEntry>> observeGroups2() {
        // "Groups2" means ChannelEntry rows, kept apart from the FeaturedMovie "groups" table.
        return database.channelEntryDao().getAll();
    }

    @Override
    public void clearGroupTable2() {
        database.channelEntryDao().deleteAll();
    }

    @Override
    public void insertOne(Entry entry) {
        // insertOne and insertEntry both insert one Entry and differ only in the entryDao method
        // they call.
        database.entryDao().insertOne(entry);
    }

    @Override
    public void replaceGroups2(List<ChannelEntry> entries) {
        database.channelEntryDao().insertAll(entries);
    }

    @Override
    public void replaceItems(List<Movie> movies) {
        database.movieDao().insertAll(movies);
    }

    // Emits whether the given list is empty.
    private static io.reactivex.ObservableSource isEmptyResult(List list) throws Exception {
        // Observable.just wraps the single boolean. A list of zero channels gives one emission of
        // true, then completion. Three channels give false.
        return io.reactivex.Observable.just(list.isEmpty());
    }

    @Override
    public io.reactivex.Observable<Boolean> deleteItemAsync(final String key, final int id) {
        // Removes a Movie row matched by key and id and relays the DAO's Boolean result as an
        // Observable.
        return database.movieDao().remove(key, id).toObservable();
    }

    @Override
    public io.reactivex.Observable<Boolean> isCacheEmpty() {
        // Reads the channel table once and maps the list to one Boolean. Only channels count:
        // movies and featured movies are not checked.
        return database.channelDao().getAllOnce().flatMapObservable(list -> isEmptyResult(list));
    }

    @Override
    public io.reactivex.Observable<Boolean> deleteGroupAsync(String name, int parentId) {
        // Removes a FeaturedMovie row matched by name and parentId.
        return database.featuredMovieDao().remove(name, parentId).toObservable();
    }

    @Override
    public Flowable<List<FeaturedMovie>> observeGroupsByName(String name) {
        return database.featuredMovieDao().getByName(name);
    }

}
