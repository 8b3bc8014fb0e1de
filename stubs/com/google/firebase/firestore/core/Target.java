// Stand-in for com.google.firebase.firestore.core.Target (Cloud Firestore, not served): what a query
// listens to; only its identity is used here.
package com.google.firebase.firestore.core;

public final class Target {
}
