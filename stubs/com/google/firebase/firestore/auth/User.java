// Stand-in for com.google.firebase.firestore.auth.User (Cloud Firestore, not served): the user the
// client acts for, by uid, or the unauthenticated user.
package com.google.firebase.firestore.auth;

public final class User {
    public static final User UNAUTHENTICATED = new User(null);

    private final String uid;

    public User(String uid) {
        this.uid = uid;
    }
}
