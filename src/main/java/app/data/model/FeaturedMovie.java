package app.data.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class FeaturedMovie {

    @PrimaryKey
    public int id;

    public String name;

    public String poster;

    // on a ten-point scale
    public String rating;

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public String getRating() {
        return rating;
    }

}
