/*
 * An immutable pair of a group's name and its number, both kept as text.
 */
package app.data.model;

public class LiveGroup {

    private String name;

    private String number;

    public LiveGroup(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
