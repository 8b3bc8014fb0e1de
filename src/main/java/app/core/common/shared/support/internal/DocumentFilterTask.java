/*
 * Decodes one stored document from bytes and, if it is a Document that the query matches, inserts
 * it into a shared result map kept in the one-element snapshot array. Each insert locks the owner
 * store, so tasks that share one snapshot array do not lose each other's inserts.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.Document;

public final class DocumentFilterTask implements Runnable {
    public final DocumentStore owner;
    public final byte[] data;
    public final Query query;
    public final com.google.firebase.database.collection.ImmutableSortedMap[] snapshot;

    public DocumentFilterTask(DocumentStore document, byte[] readData, Query query, com.google.firebase.database.collection.ImmutableSortedMap[] snapshot) {
        this.owner = document;
        this.data = readData;
        this.query = query;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        DocumentStore owner = this.owner;
        BaseDocument document = owner.decodeDocument(this.data);
        if (document instanceof Document && this.query.matches((Document) document)) {
            synchronized (owner) {
                // The map is immutable, so insert returns a new map that must be written back into
                // the array.
                this.snapshot[0] = this.snapshot[0].insert(document.key, (Document) document);
            }
        }
    }
}
