/*
 * Runnable wrapper that, when run, makes one call to sendFirstPackagesI on the ActivityHandler it
 * was given.
 */
package app.core.common.shared.support.internal;

public final class AdjustFlushTask implements java.lang.Runnable {
  public final com.adjust.sdk.ActivityHandler tracker;

  public AdjustFlushTask(
      final com.adjust.sdk.ActivityHandler tracker
  ) {
    this.tracker = tracker;
  }

  @Override
  public final void run() {
    tracker.sendFirstPackagesI();
  }
}
