/*
 * Delivers a deep-link response to the manager's current listener; if listenerRef yields none,
 * nothing happens. Otherwise the manager is notified first, deepLink is then set from the
 * attribution object's deeplink string when present, and finally the listener receives the
 * response.
 */
package app.core.common.shared.support.internal;

import android.net.Uri;

import org.json.JSONObject;

public final class DeepLinkRunnable implements Runnable {

    public final DeepLinkManager manager;

    public final DeepLinkResponse response;

    public DeepLinkRunnable(DeepLinkManager deepLinkManager, DeepLinkResponse deepLinkResponse) {
        this.manager = deepLinkManager;
        this.response = deepLinkResponse;
    }

    @Override
    public final void run() {
        DeepLinkManager deepLinkManager = this.manager;
        DeepLinkListener deepLinkListener = (DeepLinkListener) deepLinkManager.listenerRef.get();
        if (deepLinkListener != null) {
            DeepLinkResponse deepLinkResponse = this.response;
            // Runs before the link is parsed, so notifyResponse sees deepLink as it was on
            // arrival.
            deepLinkManager.notifyResponse(deepLinkListener, deepLinkResponse);
            JSONObject json = deepLinkResponse.json;
            if (json != null) {
                JSONObject optJSONObject = json.optJSONObject("attribution");
                if (optJSONObject != null) {
                    // With a null fallback an absent key gives null, so an existing deepLink is
                    // kept.
                    String optString = optJSONObject.optString("deeplink", (String) null);
                    if (optString != null) {
                        deepLinkResponse.deepLink = Uri.parse(optString);
                    }
                }
            }
            deepLinkListener.onDeepLinkReceived(deepLinkResponse);
        }
    }
}
