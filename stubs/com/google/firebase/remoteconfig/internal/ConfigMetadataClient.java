// Stand-in for com.google.firebase.remoteconfig.internal.ConfigMetadataClient (Firebase Remote Config,
// not served): when the last fetch was, and until when fetching backs off, kept in preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

public class ConfigMetadataClient {
    public static final Date LAST_FETCH_TIME_NO_FETCH_YET = new Date(-1L);
    static final Date NO_BACKOFF_TIME = new Date(-1L);

    public final SharedPreferences frcMetadata;

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public BackoffMetadata getBackoffMetadata() {
        return new BackoffMetadata(new Date(frcMetadata.getLong("backoff_end_time_in_millis", NO_BACKOFF_TIME.getTime())));
    }

    public static class BackoffMetadata {
        private final Date backoffEndTime;

        BackoffMetadata(Date backoffEndTime) {
            this.backoffEndTime = backoffEndTime;
        }

        public Date getBackoffEndTime() {
            return backoffEndTime;
        }
    }
}
