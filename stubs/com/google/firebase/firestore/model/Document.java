// Stand-in for com.google.firebase.firestore.model.Document (Cloud Firestore, not served): a stored
// document, its key and its fields.
package com.google.firebase.firestore.model;

import java.util.Collections;
import java.util.Map;

public final class Document extends MaybeDocument {
    private final Map<String, Object> data;

    public Document(DocumentKey key, Map<String, Object> data) {
        super(key, SnapshotVersion.NONE);
        this.data = Collections.unmodifiableMap(data);
    }

    public Map<String, Object> getData() {
        return data;
    }

    // This stand-in writes each document at once, so none waits on a write.
    @Override
    public boolean hasPendingWrites() {
        return false;
    }
}
