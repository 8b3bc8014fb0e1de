/*
 * Runnable whose behaviour is picked by the type code. Type 0 runs a garbage-collection pass and
 * reschedules itself, type 1 creates the mutation-queue tables on a SQLite database, and any other
 * value marks a stream open and notifies its listener. The target must be of the class that the
 * chosen branch casts to, or run throws ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.firestore.remote.Stream;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Logger;

public final class DeferredTask implements Runnable {
   public final int type;
   public final Object target;

   public DeferredTask(Object repo, int type) {
      this.type = type;
      this.target = repo;
   }

   @Override
   public final void run() {
      int type = this.type;
      Object target = this.target;
      switch (type) {
         case 0: {
            // Collects garbage, then schedules the next run.
            GarbageCollector.Scheduler task = (GarbageCollector.Scheduler)target;
            DocumentStore store = task.store;
            LocalCollector collector = new LocalCollector(store, task.this$0);
            // The collection runs inside a persistence transaction, so the pass is applied as one
            // unit.
            GarbageCollector.CollectionResults result = (GarbageCollector.CollectionResults)store.persistence.runTransaction("Collect garbage", collector);
            // hasRun is set before rescheduling, so the scheduler counts as having run at least
            // once.
            task.hasRun = true;
            long delay = GarbageCollector.collectionDelayMs;
            AsyncQueue.TimerId timerId = AsyncQueue.TimerId.GARBAGE_COLLECTION;
            // A fresh type 0 task is enqueued after collectionDelayMs, so collection repeats on
            // the async queue as long as each run completes.
            DeferredTask deferredTask = new DeferredTask(task, 0);
            task.queue.enqueueAfterDelay(timerId, delay, deferredTask);
            return;
         }
         case 1: {
            SqlSchema schema = (SqlSchema)target;
            // These CREATE TABLE statements have no IF NOT EXISTS, so this branch must run only on
            // a database that lacks these tables.
            schema.db.execSQL("CREATE TABLE mutation_queues (uid TEXT PRIMARY KEY, last_acknowledged_batch_id INTEGER, last_stream_token BLOB)");
            SQLiteDatabase database = schema.db;
            database.execSQL("CREATE TABLE mutations (uid TEXT, batch_id INTEGER, mutations BLOB, PRIMARY KEY (uid, batch_id))");
            database.execSQL("CREATE TABLE document_mutations (uid TEXT, path TEXT, batch_id INTEGER, PRIMARY KEY (uid, path, batch_id))");
            return;
         }
         default: {
            BaseStream.StreamCallback callback = (BaseStream.StreamCallback)target;
            String simpleName = callback.this$0.getClass().getSimpleName();
            BaseStream stream = callback.this$0;
            // The identity hash, logged in hex, tells apart stream instances of the same class.
            int hash = System.identityHashCode(stream);
            Object[] parts = new Object[] {Integer.valueOf(hash)};
            Logger.debug(simpleName, "(%x) Stream is open", parts);
            // State is set to Open before onOpen is called, so the listener already sees an open
            // stream.
            stream.state = Stream.State.Open;
            stream.listener.onOpen();
         }
      }

   }
}
