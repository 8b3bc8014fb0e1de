// Stand-in for com.google.firebase.firestore.MetadataChanges (Cloud Firestore, not served).
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
