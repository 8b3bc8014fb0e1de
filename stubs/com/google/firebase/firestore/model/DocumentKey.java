// Stand-in for com.google.firebase.firestore.model.DocumentKey (Cloud Firestore, not served): names a
// document by its path, which has an even number of segments.
package com.google.firebase.firestore.model;

import com.google.firebase.database.collection.ImmutableSortedSet;

import java.util.Collections;
import java.util.Comparator;

public final class DocumentKey implements Comparable<DocumentKey> {
    public static final Comparator<DocumentKey> COMPARATOR = new Comparator<DocumentKey>() {
        @Override
        public int compare(DocumentKey left, DocumentKey right) {
            return left.compareTo(right);
        }
    };

    public static final ImmutableSortedSet<DocumentKey> EMPTY_KEYS = new ImmutableSortedSet<>(Collections.<DocumentKey>emptyList(), COMPARATOR);

    private final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        if (path.length() % 2 != 0) {
            throw new IllegalArgumentException("A document path has an even number of segments: " + path);
        }
        this.path = path;
    }

    public ResourcePath getPath() {
        return path;
    }

    public ResourcePath getCollectionPath() {
        return path.popLast();
    }

    @Override
    public int compareTo(DocumentKey other) {
        // Orders by the joined path string, unlike Firestore, which compares segment by segment,
        // so "a/b" sorts after "a./c" here but before it there.
        return path.canonicalString().compareTo(other.path.canonicalString());
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DocumentKey && path.equals(((DocumentKey) o).path));
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
