/*
 * Cursor row consumer that decodes mutation batches into a shared result list. A row is added only
 * when its decoded path has the wanted length and its batch id differs from the id of the last
 * entry added.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class MessageCursorConsumer implements ValueConsumer {

   public final CacheMapper mapper;
   public final List results;
   public final int typeFilter;

   public MessageCursorConsumer(CacheMapper mapper, ArrayList results, int typeFilter) {
      this.mapper = mapper;
      this.results = results;
      this.typeFilter = typeFilter;
   }

   @Override
   public void accept(Object value) {
      Cursor cursor = (Cursor)value;
      int id = cursor.getInt(0);
      List results = this.results;
      int size = results.size();
      // Only the last entry is compared, so back-to-back rows of the same batch collapse into one
      // when rows arrive grouped by batch id; e.g. ids 5, 5, 7 add two entries.
      if ((size <= 0 || id != ((CachedItem)results.get(size - 1)).batchId) && OrderUtils.decodePath(cursor.getString(1)).length() == this.typeFilter) {
         byte[] metadataBytes = cursor.getBlob(2);
         results.add(this.mapper.decodeBatch(id, metadataBytes));
      }
   }
}
