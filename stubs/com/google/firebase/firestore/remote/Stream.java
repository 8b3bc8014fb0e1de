// Stand-in for com.google.firebase.firestore.remote.Stream (Cloud Firestore, not served): the states
// of a stream to the backend, which this stand-in never opens.
package com.google.firebase.firestore.remote;

public interface Stream {
    enum State {
        Initial,
        Starting,
        Open,
        Healthy,
        Error,
        Backoff
    }
}
