package app.data.local;

import app.data.model.Movie;

import java.util.List;

import r8.f_2;

import app.data.model.Channel;
import app.data.model.ChannelEntry;
import app.data.model.Entry;
import app.data.model.FeaturedMovie;

/**
 * Contract for the local store. observe* methods return f_2 values, clear* and replace* write
 * tables, and the *Async methods return r8.b_2 values.
 */
public interface DataSource {

    f_2<List<Channel>> observeChannels();

    void updateGroup(int id, String name);

    void clearChannels();

    f_2<List<Channel>> observeChannelByGroupUrl(String groupUrl);

    /**
     * An entry is identified by a string together with an int; both are needed for a match.
     */
    Boolean existsEntry(String streamId, int categoryId);

    f_2<List<Channel>> observeChannelByName(String name);

    void saveItemName(int id, String itemName);

    f_2<List<Movie>> observeItems();

    void clearItems();

    Boolean existsItem(String name);

    Boolean existsGroup(String name);

    f_2<List<Movie>> observeItemsByName(String name);

    Boolean checkEntry(String key, int parentId);

    f_2<Entry> findEntry(String key, int parentId);

    void clearGroupTable();

    void replaceGroups(List<FeaturedMovie> entities);

    Boolean hasEntry(String key, int parentId);

    void insertEntry(Entry entry);

    f_2<List<FeaturedMovie>> observeGroups();

    void replaceChannelData(List<Channel> entities);

    f_2<List<ChannelEntry>> observeGroups2();

    void clearGroupTable2();

    void insertOne(Entry entry);

    void replaceGroups2(List<ChannelEntry> entities);

    void replaceItems(List<Movie> entities);

    r8.b_2<Boolean> deleteItemAsync(String key, int id);

    r8.b_2<Boolean> isCacheEmpty();

    r8.b_2<Boolean> deleteGroupAsync(String name, int parentId);

    f_2<List<FeaturedMovie>> observeGroupsByName(String name);

}
