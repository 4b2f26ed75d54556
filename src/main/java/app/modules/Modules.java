package app.modules;

/**
 * The app's modules.
 */
public final class Modules {

    /** One module of the app. */
    public interface Module {
    }
}
