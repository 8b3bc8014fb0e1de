// Stand-in for com.google.firebase.firestore.core.OnlineState (Cloud Firestore, not served).
package com.google.firebase.firestore.core;

public enum OnlineState {
    UNKNOWN,
    ONLINE,
    OFFLINE
}
