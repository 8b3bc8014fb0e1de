/*
 * Creates daemon threads named with a shared prefix and a running number, counted atomically per
 * factory instance.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class DaemonThreadFactory implements ThreadFactory {
  /**
   * Atomically increments the volatile count field, so concurrent calls get distinct names: prefix
   * "io-" yields "io-1", then "io-2", and so on.
   */
  public static final AtomicLongFieldUpdater<DaemonThreadFactory> COUNTER =
      AtomicLongFieldUpdater.newUpdater(DaemonThreadFactory.class, "count");

  public final String prefix;

  public volatile long count;

  public DaemonThreadFactory(String prefix) {
    this.prefix = prefix;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, prefix + COUNTER.incrementAndGet(this));
    // Daemon threads do not keep the JVM from exiting.
    thread.setDaemon(true);
    return thread;
  }
}
