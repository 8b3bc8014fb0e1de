// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication, not served): the user
// an anonymous sign-in made.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
