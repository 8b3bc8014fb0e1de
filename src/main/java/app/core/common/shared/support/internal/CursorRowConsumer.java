/*
 * Consumes database rows handed in as cursors. A row whose first column parses to expectedKey has
 * its second column, a blob, passed to a DocumentFilterTask together with the store, query and
 * collections; rows with any other key are ignored.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import com.google.firebase.firestore.core.Query;

import java.util.concurrent.Executor;

public final class CursorRowConsumer implements ValueConsumer {

    public final DocumentStore store;

    public final int expectedKey;

    public final QueueExecutor executor;

    public final Query query;

    public final com.google.firebase.database.collection.ImmutableSortedMap[] collections;

    public CursorRowConsumer(DocumentStore documentStore, int expectedKey, QueueExecutor queueExecutor, Query query, com.google.firebase.database.collection.ImmutableSortedMap[] collections) {
        this.store = documentStore;
        this.expectedKey = expectedKey;
        this.executor = queueExecutor;
        this.query = query;
        this.collections = collections;
    }

    @Override
    public final void accept(Object obj) {
        Cursor cursor = (Cursor) obj;
        // The key string is parsed for every row before anything else is read.
        if (OrderUtils.parseKey(cursor.getString(0)).toInt() == this.expectedKey) {
            // Read only after the key matches, so ignored rows never copy their blob.
            byte[] blob = cursor.getBlob(1);
            // The last row runs directly; earlier rows go to the queue executor
            (cursor.isLast() ? AppExecutors.IMMEDIATE : (Executor) this.executor).execute(new DocumentFilterTask(this.store, blob, this.query, this.collections));
        }
    }
}
