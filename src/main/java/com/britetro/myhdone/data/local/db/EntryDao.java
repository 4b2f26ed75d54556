/*
 * Looks up Entry rows by their key and parentId pair. The EXISTS queries block and return true
 * when such a row exists.
 */
package com.britetro.myhdone.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.model.Entry;
import io.reactivex.Flowable;

@Dao
public interface EntryDao {

    @Query("SELECT EXISTS(SELECT 1 FROM Entry WHERE `key` = :key AND parentId = :parentId)")
    Boolean existsEntry(String key, int parentId);

    @Query("SELECT EXISTS(SELECT 1 FROM Entry WHERE `key` = :key AND parentId = :parentId)")
    Boolean checkEntry(String key, int parentId);

    @Query("SELECT EXISTS(SELECT 1 FROM Entry WHERE `key` = :key AND parentId = :parentId)")
    Boolean hasEntry(String key, int parentId);

    /**
     * A Flowable of one row emits nothing while no row matches, and emits again when the table
     * changes.
     */
    @Query("SELECT * FROM Entry WHERE `key` = :key AND parentId = :parentId")
    Flowable<Entry> findEntry(String key, int parentId);

    @Insert
    void insertEntry(Entry entry);

    @Insert
    void insertOne(Entry entry);

}
