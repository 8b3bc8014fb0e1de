package app.core.common.shared.support.internal;

/**
 * Hands out the app's shared objects, all built on the one AppComponent. Created on first use.
 */
public final class ServiceLocator2 {

    private static ServiceLocator2 instance;

    public final AppComponent appComponent;

    private ServiceLocator2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static synchronized ServiceLocator2 getInstance() {
        if (instance == null) {
            instance = new ServiceLocator2(AppComponent.getInstance());
        }
        return instance;
    }
}
