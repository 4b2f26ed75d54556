/*
 * Adds no state or behaviour; the constructor passes every argument straight to Category.
 */
package app.data.model;

/**
 * A category of the numbered list: the same fields, shown with a three-digit count.
 */
public class NumberedCategory extends Category {

    public NumberedCategory(String name, String image, int count, boolean locked) {
        super(name, image, count, locked);
    }
}
