// Stand-in for com.google.firebase.firestore.core.Query (Cloud Firestore, not served): the documents
// at or directly under a path.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

public final class Query {
    public final ResourcePath path;

    private Query(ResourcePath path) {
        this.path = path;
    }

    public static Query atPath(ResourcePath path) {
        return new Query(path);
    }

    public boolean isDocumentQuery() {
        return path.length() % 2 == 0;
    }

    // A document query matches its own document; a collection query the documents directly in it.
    public boolean matches(Document doc) {
        DocumentKey key = doc.getKey();
        if (isDocumentQuery()) {
            return key.getPath().equals(path);
        }
        return key.getCollectionPath().equals(path);
    }

    @Override
    public String toString() {
        return "Query(" + path.canonicalString() + ")";
    }
}
