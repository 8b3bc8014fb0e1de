// Stand-in for com.google.firebase.firestore.remote.OnlineStateTracker (Cloud Firestore, not served):
// whether the backend is thought reachable; it goes OFFLINE when the first connection does not
// answer in time.
package com.google.firebase.firestore.remote;

import com.google.firebase.firestore.core.OnlineState;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Logger;

public class OnlineStateTracker {
    public interface OnlineStateCallback {
        void handleOnlineStateChange(OnlineState onlineState);
    }

    public OnlineState state = OnlineState.UNKNOWN;
    public AsyncQueue.DelayedTask onlineStateTimer;
    private boolean shouldWarnClientIsOffline = true;
    private final OnlineStateCallback onlineStateCallback;

    public OnlineStateTracker(OnlineStateCallback onlineStateCallback) {
        this.onlineStateCallback = onlineStateCallback;
    }

    public void setAndBroadcastState(OnlineState newState) {
        if (newState != state) {
            state = newState;
            onlineStateCallback.handleOnlineStateChange(newState);
        }
    }

    /**
     * Logs at debug level once and then never again, unlike Firestore, which warns the first time
     * and debug-logs each later call.
     */
    public void logClientOfflineWarningIfNecessary(String reason) {
        String message = "Backend not reachable: " + reason;
        if (shouldWarnClientIsOffline) {
            Logger.debug("OnlineStateTracker", "%s", message);
            shouldWarnClientIsOffline = false;
        }
    }
}
