package app.core.common.shared.support.internal;

import androidx.sqlite.util.ProcessLock;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;

import java.io.IOException;

/**
 * Refreshes one stored installation entry. It reads the entry, picks a path by its status, writes
 * the result back, then reports the outcome through h or i.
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
        Object lock = com.google.firebase.installations.FirebaseInstallations.l;
        com.google.firebase.installations.local.PersistedInstallationEntry entry;
        // The stored entry is read under a lock that is shared across processes.
        synchronized (lock) {
            AppInstance app = installations.a_4;
            app.ensureActive();
            ProcessLock processLock = ProcessLock.acquire(app.context);
            try {
                entry = installations.c_3.b();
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
            // Entries with any status other than REGISTER_ERROR or UNREGISTERED go through c.
            // Those two statuses go through g instead.
            if (entry.f() != errorStatus
                    && entry.f() != PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                // Without forceRefresh, a false result from d.a(entry) ends the run here, so
                // nothing is written or reported.
                if (!forceRefresh && !installations.d.a(entry)) {
                    return;
                }
                updated = installations.c(entry);
            } else {
                updated = installations.g(entry);
            }
        } catch (FirebaseInstallationsException e) {
            installations.h(e);
            return;
        }
        synchronized (lock) {
            AppInstance app = installations.a_4;
            app.ensureActive();
            ProcessLock processLock = ProcessLock.acquire(app.context);
            try {
                installations.c_3.a(updated);
            } finally {
                if (processLock != null) {
                    processLock.release();
                }
            }
        }
        // Only a REGISTERED result publishes its id into j, under the instance's own monitor.
        if (updated.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
            String installationId = updated.b;
            synchronized (installations) {
                installations.j = installationId;
            }
        }
        // errorStatus is always REGISTER_ERROR here, because the catch returns before any
        // unassigned path can reach this line.
        if (updated.f() == errorStatus) {
            installations.h(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
        } else {
            PersistedInstallation.RegistrationStatus status = updated.c;
            // If field c ends as NOT_GENERATED or ATTEMPT_MIGRATION, the caller gets an
            // IOException asking it to retry, not a result through i.
            if (status == PersistedInstallation.RegistrationStatus.NOT_GENERATED
                    || status == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            } else {
                installations.i(updated);
            }
        }
    }
}
