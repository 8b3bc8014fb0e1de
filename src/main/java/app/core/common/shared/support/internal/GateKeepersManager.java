package app.core.common.shared.support.internal;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppGateKeepersManager;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Load state of the app's gatekeeper switches. The sharing SDK keeps its own state private, so the
 * loader task records here whether a load runs, when the last one finished and who waits for it.
 */
public final class GateKeepersManager {
    public static final GateKeepersManager INSTANCE = new GateKeepersManager();
    public static final AtomicBoolean isLoading = new AtomicBoolean(false);
    public static final ConcurrentLinkedQueue<Runnable> callbacks = new ConcurrentLinkedQueue<>();
    public static long lastFetchTime;

    /**
     * Asks the server for the gatekeepers of the configured application.
     */
    public static JSONObject queryGateKeepers() {
        return FetchedAppGateKeepersManager.queryAppGateKeepers(FacebookSdk.getApplicationId(), true);
    }

    public static void parseGateKeepers(JSONObject gateKeepers, String applicationId) {
        FetchedAppGateKeepersManager.parseAppGateKeepersFromJSON$facebook_core_release(applicationId, gateKeepers);
    }

    /**
     * Runs and removes every waiting callback.
     */
    public static void notifyCallbacks() {
        Runnable callback;
        while ((callback = callbacks.poll()) != null) {
            callback.run();
        }
    }
}
