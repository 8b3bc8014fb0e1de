package app.core.common.shared.support.internal;

/**
 * Hands out the app's shared objects, all built on the one AppComponent. Created on first use.
 */
public final class AppComponentLocator {

    private static AppComponentLocator instance;

    public final AppComponent appComponent;

    private AppComponentLocator(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static synchronized AppComponentLocator getInstance() {
        if (instance == null) {
            instance = new AppComponentLocator(AppComponent.getInstance());
        }
        return instance;
    }
}
