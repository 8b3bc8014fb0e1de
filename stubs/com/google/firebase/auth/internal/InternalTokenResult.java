// Stand-in for com.google.firebase.auth.internal.InternalTokenResult (Firebase Auth interop, not
// served): what a token change reports; the code here reads nothing of it.
package com.google.firebase.auth.internal;

public class InternalTokenResult {
}
