package app.core.common.shared.support.internal;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.util.Logger;

/** A query engine that can execute queries by scanning the full collection. */
public final class FullScanQueryEngine implements z12 {

  public hb1 localDocuments;

  public final com.google.firebase.database.collection.ImmutableSortedMap<id0, Document> executeFullScan(Query query) {

    if (Logger.isDebugEnabled()) {
      Logger.debug("IndexFreeQueryEngine", "Using full collection scan to execute query: %s", query.toString());
    }

    return localDocuments.b(query, DefaultOptions.NONE);
  }
}
