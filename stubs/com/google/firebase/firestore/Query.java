// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore, not served): a query of one
// Firestore instance; the app's collection reference builds on it.
package com.google.firebase.firestore;

public class Query {
    protected final com.google.firebase.firestore.core.Query query;
    protected final FirebaseFirestore firestore;

    public Query(com.google.firebase.firestore.core.Query query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }
}
