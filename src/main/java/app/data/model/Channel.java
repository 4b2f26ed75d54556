/*
 * Room row for a channel, keyed by id. favorite, locked and archive are int flags. promote and
 * demote set favorite to 1 and 0 in memory only, so the table changes only when the channel is
 * stored again.
 */
package app.data.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Channel {

    @PrimaryKey
    public int id;

    public String name;

    public String logo;

    public String groupUrl;

    public int favorite;

    public int locked;

    public int archive;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getLocked() {
        return locked;
    }

    public int getArchive() {
        return archive;
    }

    public void promote(int catId) {
        favorite = 1;
    }

    public void demote(int catId) {
        favorite = 0;
    }

}
