// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (Firebase Remote Config,
// not served): what a fetch needs, the installation it is for, its executor, its clock and the
// fetch metadata.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.Date;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public final FirebaseInstallationsApi firebaseInstallations;
    public final Executor executor;
    public final Clock clock;
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(FirebaseInstallationsApi firebaseInstallations, Executor executor, Clock clock, ConfigMetadataClient frcMetadata) {
        this.firebaseInstallations = firebaseInstallations;
        this.executor = executor;
        this.clock = clock;
        this.frcMetadata = frcMetadata;
    }

    public static class FetchResponse {
        public static final int LOCAL_STORAGE_USED = 2;

        private final Date fetchTime;
        private final int status;

        private FetchResponse(Date fetchTime, int status) {
            this.fetchTime = fetchTime;
            this.status = status;
        }

        // The last fetched values are still fresh: nothing is fetched.
        public static FetchResponse forLocalStorageUsed(Date fetchTime) {
            return new FetchResponse(fetchTime, LOCAL_STORAGE_USED);
        }

        public int getStatus() {
            return status;
        }
    }
}
