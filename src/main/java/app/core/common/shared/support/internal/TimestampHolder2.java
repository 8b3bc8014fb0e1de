package app.core.common.shared.support.internal;

/**
 * Mutable holder; timestamp can be reassigned after construction.
 */
public final class TimestampHolder2 {
   public long timestamp;

   public TimestampHolder2(long timestamp) {
      this.timestamp = timestamp;
   }
}
