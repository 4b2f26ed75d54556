/*
 * Room data access for the Movie table, built like FeaturedMovieDao: Flowable reads, synchronous
 * exists, insert, update and clear, and a delete that remove defers into a Single.
 */
package com.britetro.myhdone.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.model.Movie;
import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public interface MovieDao {

    @Query("SELECT * FROM Movie")
    Flowable<List<Movie>> getAll();

    @Query("SELECT * FROM Movie WHERE name = :name")
    Flowable<List<Movie>> getByName(String name);

    @Query("SELECT EXISTS(SELECT 1 FROM Movie WHERE name = :name)")
    Boolean exists(String name);

    /**
     * On a key clash the incoming row replaces the stored one rather than aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Movie> entities);

    @Query("UPDATE Movie SET name = :name WHERE id = :id")
    void update(int id, String name);

    @Query("DELETE FROM Movie")
    void deleteAll();

    // Room 2.0 runs a DELETE query only as a plain method; remove wraps it in a Single.
    @Query("DELETE FROM Movie WHERE name = :key AND id = :id")
    int delete(String key, int id);

    default Single<Boolean> remove(String key, int id) {
        // Nothing is deleted until subscription; the result is true only if some row had this name
        // and id, so a missing row gives false, not an error.
        return Single.fromCallable(() -> delete(key, id) > 0);
    }

}
