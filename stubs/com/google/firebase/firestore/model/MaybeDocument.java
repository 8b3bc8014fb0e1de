// Stand-in for com.google.firebase.firestore.model.MaybeDocument (Cloud Firestore, not served): what a
// lookup of a key gives, a document or the mark that none stood there at a version.
package com.google.firebase.firestore.model;

public abstract class MaybeDocument {
    protected final DocumentKey key;
    protected final SnapshotVersion version;

    protected MaybeDocument(DocumentKey key, SnapshotVersion version) {
        this.key = key;
        this.version = version;
    }

    public DocumentKey getKey() {
        return key;
    }

    public abstract boolean hasPendingWrites();
}
