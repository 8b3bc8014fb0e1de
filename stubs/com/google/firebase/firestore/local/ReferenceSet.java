// Stand-in for com.google.firebase.firestore.local.ReferenceSet (Cloud Firestore, not served): the
// documents each target or batch id holds; nothing adds a reference to this stand-in, so every id
// holds none.
package com.google.firebase.firestore.local;

import com.google.firebase.database.collection.ImmutableSortedSet;
import com.google.firebase.firestore.model.DocumentKey;

public class ReferenceSet {
    public ImmutableSortedSet<DocumentKey> removeReferencesForId(int targetId) {
        return DocumentKey.EMPTY_KEYS;
    }
}
