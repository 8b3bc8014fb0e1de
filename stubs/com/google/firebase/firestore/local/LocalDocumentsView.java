// Stand-in for com.google.firebase.firestore.local.LocalDocumentsView (Cloud Firestore, not served):
// the documents as the app sees them, read from the remote document cache (this stand-in keeps no
// pending local writes to lay over them).
package com.google.firebase.firestore.local;

import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.SnapshotVersion;

public class LocalDocumentsView {
    private final RemoteDocumentCache remoteDocumentCache;

    public LocalDocumentsView(RemoteDocumentCache remoteDocumentCache) {
        this.remoteDocumentCache = remoteDocumentCache;
    }

    public ImmutableSortedMap<DocumentKey, Document> getDocumentsMatchingQuery(Query query, SnapshotVersion sinceReadTime) {
        return remoteDocumentCache.getAllDocumentsMatchingQuery(query, sinceReadTime);
    }
}
