/*
 * Room row identified by the pair of key and parentId.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(primaryKeys = {"key", "parentId"})
public class Entry {

    @NonNull
    public String key;

    public int parentId;

}
