package app.core.common.shared.support.internal;

import androidx.sqlite.util.ProcessLock;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;

import java.io.IOException;

/**
 * Refreshes one stored installation entry. It reads the entry, picks a path by its status, writes
 * the result back, then reports the outcome through triggerOnException or triggerOnStateReached.
 */
public final class InstallationRefresher implements Runnable {
    public final com.google.firebase.installations.FirebaseInstallations installations;
    public final boolean forceRefresh;

    public InstallationRefresher(com.google.firebase.installations.FirebaseInstallations installations, boolean forceRefresh) {
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        com.google.firebase.installations.FirebaseInstallations installations = this.installations;
        boolean forceRefresh = this.forceRefresh;
        Object lock = com.google.firebase.installations.FirebaseInstallations.lockGenerateFid;
        com.google.firebase.installations.local.PersistedInstallationEntry entry;
        // The stored entry is read under a lock that is shared across processes.
        synchronized (lock) {
            AppInstance app = installations.firebaseApp;
            app.ensureActive();
            ProcessLock processLock = ProcessLock.acquire(app.context);
            try {
                entry = installations.persistedInstallation.readPersistedInstallationEntryValue();
            } finally {
                if (processLock != null) {
                    processLock.release();
                }
            }
        }
        PersistedInstallation.RegistrationStatus errorStatus;
        com.google.firebase.installations.local.PersistedInstallationEntry updated;
        try {
            errorStatus = PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
            // Entries with any status other than REGISTER_ERROR or UNREGISTERED go through
            // fetchAuthTokenFromServer. Those two statuses go through registerFidWithServer instead.
            if (entry.getRegistrationStatus() != errorStatus
                    && entry.getRegistrationStatus() != PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                // Without forceRefresh, a false result from isAuthTokenExpired(entry) ends the run here, so
                // nothing is written or reported.
                if (!forceRefresh && !installations.utils.isAuthTokenExpired(entry)) {
                    return;
                }
                updated = installations.fetchAuthTokenFromServer(entry);
            } else {
                updated = installations.registerFidWithServer(entry);
            }
        } catch (FirebaseInstallationsException e) {
            installations.triggerOnException(e);
            return;
        }
        synchronized (lock) {
            AppInstance app = installations.firebaseApp;
            app.ensureActive();
            ProcessLock processLock = ProcessLock.acquire(app.context);
            try {
                installations.persistedInstallation.insertOrUpdatePersistedInstallationEntry(updated);
            } finally {
                if (processLock != null) {
                    processLock.release();
                }
            }
        }
        // Only a REGISTERED result publishes its id into cachedFid, under the instance's own monitor.
        if (updated.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED) {
            String installationId = updated.getFirebaseInstallationId();
            synchronized (installations) {
                installations.cachedFid = installationId;
            }
        }
        // errorStatus is always REGISTER_ERROR here, because the catch returns before any
        // unassigned path can reach this line.
        if (updated.getRegistrationStatus() == errorStatus) {
            installations.triggerOnException(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
        } else {
            PersistedInstallation.RegistrationStatus status = updated.getRegistrationStatus();
            // If the status ends as NOT_GENERATED or ATTEMPT_MIGRATION, the caller gets an
            // IOException asking it to retry, not a result through triggerOnStateReached.
            if (status == PersistedInstallation.RegistrationStatus.NOT_GENERATED
                    || status == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                installations.triggerOnException(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            } else {
                installations.triggerOnStateReached(updated);
            }
        }
    }
}
