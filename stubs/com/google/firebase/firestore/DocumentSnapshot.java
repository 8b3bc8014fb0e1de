// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore, not served): a
// document as it was when read, or its absence.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    private static final Gson GSON = new Gson();

    private final FirebaseFirestore firestore;
    private final DocumentKey key;
    private final Document doc;

    DocumentSnapshot(FirebaseFirestore firestore, DocumentKey key, Document doc) {
        this.firestore = firestore;
        this.key = key;
        this.doc = doc;
    }

    public boolean exists() {
        return doc != null;
    }

    public Map<String, Object> getData() {
        return doc == null ? null : doc.getData();
    }

    // The fields mapped onto an object of the given class, by field name.
    public <T> T toObject(Class<T> valueType) {
        return doc == null ? null : GSON.fromJson(GSON.toJsonTree(doc.getData()), valueType);
    }
}
