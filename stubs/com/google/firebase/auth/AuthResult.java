// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication, not served).
package com.google.firebase.auth;

public final class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
