// Stand-in for com.google.firebase.auth.internal.IdTokenListener (Firebase Auth interop, not served):
// told when the signed-in user's ID token changes.
package com.google.firebase.auth.internal;

public interface IdTokenListener {
    void onIdTokenChanged(InternalTokenResult tokenResult);
}
