/*
 * Per-row callback over a cursor of target ids that prunes the ids missing from the given
 * SparseArray.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;
import android.util.SparseArray;

import com.google.firebase.firestore.local.SQLiteTargetCache;

/**
 * Removes each target whose id is not among the given targets, along with its document rows,
 * and counts the removals.
 */
public final class OrphanTargetRemover implements ValueConsumer {
  public final SQLiteTargetCache targetStore;
  public final SparseArray targets;
  /**
   * A single-element array, so the caller can read the total across all rows after the iteration.
   */
  public final int[] deletedCount;

  public OrphanTargetRemover(SQLiteTargetCache targetStore, SparseArray targets, int[] deletedCount) {
    this.targetStore = targetStore;
    this.targets = targets;
    this.deletedCount = deletedCount;
  }

  @Override
  public void accept(Object value) {
    // Column 0 of each row is the target id, which is also the key looked up in targets.
    int boxedTargetId = ((Cursor) value).getInt(0);
    if (this.targets.get(boxedTargetId) == null) {
      SQLiteTargetCache targetStore = this.targetStore;
      // Document links are deleted first, then the target row; targetCount drops by one per
      // removal so the cache's count follows the table.
      targetStore.db.execute("DELETE FROM target_documents WHERE target_id = ?", boxedTargetId);
      targetStore.db.execute("DELETE FROM targets WHERE target_id = ?", boxedTargetId);
      targetStore.targetCount -= 1L;
      this.deletedCount[0]++;
    }
  }
}
