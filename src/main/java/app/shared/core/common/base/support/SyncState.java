package app.shared.core.common.base.support;

/**
 * When the home data was last synced, in milliseconds; 0 until the first sync of the session.
 */
public final class SyncState {
    public static long lastSyncTime;

    private SyncState() {
    }
}
