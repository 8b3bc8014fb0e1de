// Stand-in for com.google.firebase.firestore.local.Persistence (Cloud Firestore, not served): where
// the local store keeps its data.
package com.google.firebase.firestore.local;

public abstract class Persistence {
    public abstract ReferenceDelegate getReferenceDelegate();
}
