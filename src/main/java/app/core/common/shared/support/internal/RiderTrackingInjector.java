package app.core.common.shared.support.internal;

/**
 * Entry point of the rider tracking screens' dependencies, created on first use.
 */
public final class RiderTrackingInjector {
    public static RiderTrackingInjector instance;

    public static synchronized RiderTrackingInjector getInstance() {
        if (instance == null) {
            instance = new RiderTrackingInjector();
        }
        return instance;
    }
}
