/*
 * Declares the local store used by the data layer, grouped by table: channels, movies ("items"),
 * featured movies ("groups"), channel entries ("groups2") and entries. Reads come back as streams,
 * existence checks as direct Boolean answers, and writes return nothing. In LocalDataSource each
 * replace* call only inserts, so a caller that wants a table swapped calls the matching clear*
 * method first.
 */
package app.data.local;

import app.data.model.Movie;

import java.util.List;

import io.reactivex.Flowable;

import app.data.model.Channel;
import app.data.model.ChannelEntry;
import app.data.model.Entry;
import app.data.model.FeaturedMovie;

/**
 * Contract for the local store. observe* methods return Flowable values, clear* and replace* write
 * tables, and the *Async methods return Observable values.
 */
public interface DataSource {

    Flowable<List<Channel>> observeChannels();

    void updateGroup(int id, String name);

    void clearChannels();

    Flowable<List<Channel>> observeChannelByGroupUrl(String groupUrl);

    Boolean existsEntry(String streamId, int categoryId);

    Flowable<List<Channel>> observeChannelByName(String name);

    void saveItemName(int id, String itemName);

    Flowable<List<Movie>> observeItems();

    void clearItems();

    Boolean existsItem(String name);

    Boolean existsGroup(String name);

    Flowable<List<Movie>> observeItemsByName(String name);

    /**
     * checkEntry, hasEntry and existsEntry all take a string and an int id, and each maps to its
     * own entryDao query.
     */
    Boolean checkEntry(String key, int parentId);

    Flowable<Entry> findEntry(String key, int parentId);

    void clearGroupTable();

    void replaceGroups(List<FeaturedMovie> entities);

    Boolean hasEntry(String key, int parentId);

    void insertEntry(Entry entry);

    Flowable<List<FeaturedMovie>> observeGroups();

    void replaceChannelData(List<Channel> entities);

    Flowable<List<ChannelEntry>> observeGroups2();

    void clearGroupTable2();

    void insertOne(Entry entry);

    void replaceGroups2(List<ChannelEntry> entities);

    void replaceItems(List<Movie> entities);

    io.reactivex.Observable<Boolean> deleteItemAsync(String key, int id);

    /**
     * Emits true when the channel table holds no rows.
     */
    io.reactivex.Observable<Boolean> isCacheEmpty();

    io.reactivex.Observable<Boolean> deleteGroupAsync(String name, int parentId);

    Flowable<List<FeaturedMovie>> observeGroupsByName(String name);

}
