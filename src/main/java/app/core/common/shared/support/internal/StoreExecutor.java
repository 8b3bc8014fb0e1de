package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.Logger;

/**
 * Runs the local data store tasks of one account; the id of the thread running a task is kept
 * while it runs.
 */
public class StoreExecutor {
    public static long executorThreadId = -1;

    public final CleverTapInstanceConfig config;

    public StoreExecutor(CleverTapInstanceConfig config) {
        this.config = config;
    }

    public Logger getLogger() {
        return config.getLogger();
    }
}
