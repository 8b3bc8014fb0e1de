// Stand-in for com.google.firebase.firestore.util.Listener (Cloud Firestore, not served): told of
// each new value.
package com.google.firebase.firestore.util;

public interface Listener<T> {
    void onValue(T value);
}
