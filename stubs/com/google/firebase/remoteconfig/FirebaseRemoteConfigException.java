// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (Firebase Remote Config,
// not served).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String detailMessage) {
        super(detailMessage);
    }
}
