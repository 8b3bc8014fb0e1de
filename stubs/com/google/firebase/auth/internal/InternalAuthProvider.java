// Stand-in for com.google.firebase.auth.internal.InternalAuthProvider (Firebase Auth interop, not
// served): the uid of the signed-in user, null when no one is signed in.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
    String getUid();
}
