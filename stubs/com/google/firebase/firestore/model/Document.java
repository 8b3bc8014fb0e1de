// Stand-in for com.google.firebase.firestore.model.Document (Cloud Firestore, not served): a stored
// document, its key and its fields.
package com.google.firebase.firestore.model;

import java.util.Collections;
import java.util.Map;

public final class Document {
    private final DocumentKey key;
    private final Map<String, Object> data;

    public Document(DocumentKey key, Map<String, Object> data) {
        this.key = key;
        this.data = Collections.unmodifiableMap(data);
    }

    public DocumentKey getKey() {
        return key;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
