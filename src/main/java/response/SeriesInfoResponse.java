/*
 * Carries one series' data in two parts: the nested Info with its name and trailer, and the list
 * of the series' seasons.
 */
package response;

import java.util.List;

import app.data.model.Season;

/**
 * The media server's answer for one series: its info and its seasons.
 */
public class SeriesInfoResponse {

    /**
     * Neither field has an initializer or a setter, so both read as null unless something outside
     * these methods fills them.
     */
    private Info info;
    private List<Season> seasons;

    public Info getInfo() {
        return info;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public static class Info {

        private String name;
        private String trailer;

        public String getName() {
            return name;
        }

        public String getTrailer() {
            return trailer;
        }
    }
}
