/*
 * A mutable holder for a single millisecond duration, zero until set.
 */
package app.core.common.shared.support.internal;

public final class TimestampHolder {
   public long durationMillis;
}
