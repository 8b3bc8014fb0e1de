/*
 * Query engine that answers a query by asking the local documents view for every matching document
 * from SnapshotVersion.NONE, so results are not limited to changes since an earlier version; it
 * logs the query first when debug logging is on.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.local.LocalDocumentsView;
import com.google.firebase.firestore.local.QueryEngine;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.util.Logger;

/** A query engine that can execute queries by scanning the full collection. */
public final class FullScanQueryEngine implements QueryEngine {

  /**
   * Must be assigned before executeFullScan is called; no constructor here sets it.
   */
  public LocalDocumentsView localDocuments;

  public final com.google.firebase.database.collection.ImmutableSortedMap<DocumentKey, Document> executeFullScan(Query query) {

    if (Logger.isDebugEnabled()) {
      Logger.debug("IndexFreeQueryEngine", "Using full collection scan to execute query: %s", query.toString());
    }

    return localDocuments.getDocumentsMatchingQuery(query, SnapshotVersion.NONE);
  }
}
