/*
 * A season's number and its episode list; nothing here sets either field.
 */
package app.data.model;

import java.util.List;

public class Season {

    private int number;

    private List<Episode> episodes;

    public int getNumber() {
        return number;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
