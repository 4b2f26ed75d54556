/*
 * Holds a category's name, image, item count and lock flag, all fixed at construction. Only the
 * selected flag can change afterwards.
 */
package app.data.model;

public class Category {

    private String name;

    private String image;

    private int count;

    private boolean locked;

    private boolean selected;

    public Category(String name, String image, int count, boolean locked) {
        this.name = name;
        this.image = image;
        this.count = count;
        this.locked = locked;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
