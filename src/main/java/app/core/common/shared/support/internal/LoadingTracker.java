package app.core.common.shared.support.internal;

/**
 * Tells whether the menu categories of the current store have been loaded.
 */
public final class LoadingTracker {
    private static final LoadingTracker INSTANCE = new LoadingTracker();

    public boolean loaded;

    public static LoadingTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Called once the loaded categories have been published.
     */
    public void onLoaded() {
        loaded = true;
    }
}
