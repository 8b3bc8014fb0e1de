// Stand-in for com.google.firebase.firestore.model.SnapshotVersion (Cloud Firestore, not served): the
// time at which a document was read or written; NONE is before any.
package com.google.firebase.firestore.model;

import com.google.firebase.Timestamp;

public final class SnapshotVersion {
    public static final SnapshotVersion NONE = new SnapshotVersion(new Timestamp(0, 0));

    private final Timestamp timestamp;

    public SnapshotVersion(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof SnapshotVersion && timestamp.compareTo(((SnapshotVersion) o).timestamp) == 0);
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(timestamp.getSeconds()) + timestamp.getNanoseconds();
    }

    @Override
    public String toString() {
        return "SnapshotVersion(seconds=" + timestamp.getSeconds() + ", nanos=" + timestamp.getNanoseconds() + ")";
    }
}
