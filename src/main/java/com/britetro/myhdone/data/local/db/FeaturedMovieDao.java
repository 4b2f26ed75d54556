/*
 * Room data access for the FeaturedMovie table. The Flowable queries stream rows in full or by
 * name, while exists, insertAll, update and deleteAll run on the caller's thread. remove puts a
 * delete inside a Single so it runs only when subscribed.
 */
package com.britetro.myhdone.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.model.FeaturedMovie;
import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public interface FeaturedMovieDao {

    @Query("SELECT * FROM FeaturedMovie")
    Flowable<List<FeaturedMovie>> getAll();

    @Query("SELECT * FROM FeaturedMovie WHERE name = :name")
    Flowable<List<FeaturedMovie>> getByName(String name);

    @Query("SELECT EXISTS(SELECT 1 FROM FeaturedMovie WHERE name = :name)")
    Boolean exists(String name);

    /**
     * A row that clashes with an existing key replaces it instead of failing the whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FeaturedMovie> entities);

    @Query("UPDATE FeaturedMovie SET name = :name WHERE id = :id")
    void update(int id, String name);

    @Query("DELETE FROM FeaturedMovie")
    void deleteAll();

    // Room 2.0 runs a DELETE query only as a plain method; remove wraps it in a Single.
    @Query("DELETE FROM FeaturedMovie WHERE name = :name AND id = :parentId")
    int delete(String name, int parentId);

    default Single<Boolean> remove(String name, int parentId) {
        // fromCallable runs the delete only on subscription, on the subscriber's scheduler; the
        // result is true when at least one row matched both name and id, and false when none did.
        return Single.fromCallable(() -> delete(name, parentId) > 0);
    }

}
