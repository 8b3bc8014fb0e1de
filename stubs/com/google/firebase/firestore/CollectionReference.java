// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore, not served): a
// collection of the in-memory store, whose documents it names.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

public class CollectionReference extends Query {
    CollectionReference(ResourcePath path, FirebaseFirestore firestore) {
        super(com.google.firebase.firestore.core.Query.atPath(path), firestore);
        if (path.length() % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + path.canonicalString() + " has " + path.length());
        }
    }

    /**
     * There is no null check on documentPath here, unlike Firestore, which throws
     * NullPointerException for a null path.
     */
    public DocumentReference document(String documentPath) {
        ResourcePath path = query.path.append(ResourcePath.fromString(documentPath));
        if (path.length() % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + path.canonicalString() + " has " + path.length());
        }
        return new DocumentReference(new DocumentKey(path), firestore);
    }
}
