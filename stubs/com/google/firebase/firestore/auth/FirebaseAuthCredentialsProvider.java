// Stand-in for com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider (Cloud Firestore,
// not served): the current user as Firebase Auth gives it, a counter of token changes and the
// listener told of a new user.
package com.google.firebase.firestore.auth;

import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.firestore.util.Listener;

public final class FirebaseAuthCredentialsProvider {
    public final InternalAuthProvider authProvider;
    public User currentUser;
    public int tokenCounter;
    public Listener<User> changeListener;

    public FirebaseAuthCredentialsProvider(InternalAuthProvider authProvider) {
        this.authProvider = authProvider;
    }
}
