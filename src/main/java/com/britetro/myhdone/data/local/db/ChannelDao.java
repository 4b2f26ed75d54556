/*
 * The Flowable queries emit again whenever the Channel table changes. getAllOnce emits a single
 * snapshot.
 */
package com.britetro.myhdone.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.model.Channel;
import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public interface ChannelDao {

    @Query("SELECT * FROM Channel")
    Flowable<List<Channel>> getAll();

    @Query("SELECT * FROM Channel")
    Single<List<Channel>> getAllOnce();

    @Query("SELECT * FROM Channel WHERE groupUrl = :groupUrl")
    Flowable<List<Channel>> getByGroupUrl(String groupUrl);

    @Query("SELECT * FROM Channel WHERE name = :name")
    Flowable<List<Channel>> getByName(String name);

    /**
     * REPLACE overwrites a row with the same id. This call and deleteAll block, so Room refuses
     * them on the main thread unless the database allows it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Channel> channels);

    @Query("DELETE FROM Channel")
    void deleteAll();

}
