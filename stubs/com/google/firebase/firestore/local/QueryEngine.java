// Stand-in for com.google.firebase.firestore.local.QueryEngine (Cloud Firestore, not served): the
// kind of engine that runs a query over the local documents; no member of it is called here.
package com.google.firebase.firestore.local;

public interface QueryEngine {
}
