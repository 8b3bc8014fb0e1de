package app.shared.core.common.base.support;

/**
 * Holder of the pickup screens' shared objects, created on first use.
 */
public final class PickupModule {
    public static PickupModule instance;

    public static synchronized PickupModule getInstance() {
        if (instance == null) {
            instance = new PickupModule();
        }
        return instance;
    }
}
