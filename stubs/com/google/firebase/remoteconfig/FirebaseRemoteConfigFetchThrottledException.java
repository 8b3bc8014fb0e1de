// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException (Firebase
// Remote Config, not served): a fetch asked for before the backoff time ended.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    private final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(String detailMessage, long throttleEndTimeMillis) {
        super(detailMessage);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

    public long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }
}
