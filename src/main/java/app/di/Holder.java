package app.di;

/**
 * Marks a class that holds a part of the app's set-up.
 */
public interface Holder {
}
