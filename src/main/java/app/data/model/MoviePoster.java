/*
 * Has no setters or constructor arguments, so the app only reads it. DataManager.getTrends
 * receives an array of these from Networking.get.
 */
package app.data.model;

/**
 * A poster entry as the media server sends it; type "movie" or another kind of media.
 */
public class MoviePoster {

    private String id;

    private String type;

    private String name;

    private String poster;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }
}
