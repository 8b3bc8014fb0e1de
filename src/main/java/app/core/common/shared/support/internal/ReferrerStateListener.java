/*
 * Listener for the Play install referrer connection. When setup finishes with the OK code, it
 * reads the referrer string, passes it to the callback if the condition holds, and marks
 * ReferrerHandler finished, then closes the client connection. Each step runs inside the
 * crash-shield guard, so a throwable goes to CrashShieldHandler instead of escaping, and an object
 * already flagged as crashing does nothing.
 */
package app.core.common.shared.support.internal;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final InstallReferrerClient referrerClient;
    public final ReferrerHandler.ReferrerCallback callback;

    public ReferrerStateListener(InstallReferrerClientWrapper client, InstallReferrerCallback callback) {
        this.referrerClient = client;
        this.callback = callback;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }

        try {
            InstallReferrerClient client = referrerClient;
            // In the install referrer library, 0 is the OK code and 2 the feature-not-supported
            // code; any other code skips finish but still ends the connection.
            switch (responseCode) {
                case 0:
                    ReferrerDetails response;
                    try {
                        response = client.getInstallReferrer();
                    } catch (RemoteException e) {
                        // On a RemoteException the method returns at once, without calling finish
                        // or endConnection.
                        return;
                    }
                    String referrer = response.getInstallReferrer();
                    if (referrer != null && (kotlin.text.StringsKt.contains(referrer, "", false) || kotlin.text.StringsKt.contains(referrer, "facebook", false)))
                        callback.onReferrerReceived(referrer);
                    ReferrerHandler.finish();
                    break;
                case 2:
                    ReferrerHandler.finish();
                    break;
            }
            // Errors from closing the connection are ignored.
            try {
                client.endConnection();
            } catch (Exception ignored) {
            }
        } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, this);
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // No op
    }
}
