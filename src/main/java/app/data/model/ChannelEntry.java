/*
 * Room row in its own table, keyed by id, with a boolean lock flag that setLocked changes in
 * memory.
 */
package app.data.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ChannelEntry {

    @PrimaryKey
    public int id;

    public String name;

    public String logo;

    public boolean locked;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

}
