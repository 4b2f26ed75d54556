/*
 * getAll emits the whole ChannelEntry table again after each change. insertAll overwrites rows
 * with the same id, and deleteAll empties the table.
 */
package com.britetro.myhdone.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.model.ChannelEntry;
import io.reactivex.Flowable;

@Dao
public interface ChannelEntryDao {

    @Query("SELECT * FROM ChannelEntry")
    Flowable<List<ChannelEntry>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChannelEntry> entries);

    @Query("DELETE FROM ChannelEntry")
    void deleteAll();

}
