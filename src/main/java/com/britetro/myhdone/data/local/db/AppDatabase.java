/*
 * Room builds the implementation of this database, with five tables and one DAO for each. The
 * schema is version 1 and no schema file is exported, so any change to an entity needs a higher
 * version and a migration.
 */
package com.britetro.myhdone.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.model.Channel;
import app.data.model.ChannelEntry;
import app.data.model.Entry;
import app.data.model.FeaturedMovie;
import app.data.model.Movie;

@Database(entities = {Channel.class, FeaturedMovie.class, Entry.class, Movie.class, ChannelEntry.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ChannelDao channelDao();

    public abstract FeaturedMovieDao featuredMovieDao();

    public abstract EntryDao entryDao();

    public abstract MovieDao movieDao();

    public abstract ChannelEntryDao channelEntryDao();

}
