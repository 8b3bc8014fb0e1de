/*
 * Holds one long timestamp in a mutable field so code can update it in place.
 */
package app.core.common.shared.support.internal;

public final class MutableTimestamp {
   public long timestamp;

   public MutableTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }
}
