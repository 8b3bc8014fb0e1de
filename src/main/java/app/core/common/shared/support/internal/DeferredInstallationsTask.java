/*
 * Runnable that requests a Firebase Installations token when run; forceRefresh is always false, so
 * a still-valid cached token can be reused, and the returned task is ignored.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.installations.FirebaseInstallations;

public final class DeferredInstallationsTask implements Runnable {

    public final FirebaseInstallations installations;
    public final boolean forceRefresh;

    public DeferredInstallationsTask(FirebaseInstallations installations) {
        this.installations = installations;
        this.forceRefresh = false;
    }

    @Override
    public final void run() {
        installations.getToken(forceRefresh);
    }
}
