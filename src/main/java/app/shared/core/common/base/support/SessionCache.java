package app.shared.core.common.base.support;

/**
 * Data kept for the current session only. pendingData holds what a screen left for home to
 * handle; home clears it once loaded.
 */
public final class SessionCache {
    public static SessionCache instance;
    public Object pendingData;

    public static synchronized SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }
}
