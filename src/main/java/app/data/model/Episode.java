/*
 * An episode's name, read through getName, and its link, read directly.
 */
package app.data.model;

public class Episode {

    private String name;

    public String link;

    public String getName() {
        return name;
    }
}
