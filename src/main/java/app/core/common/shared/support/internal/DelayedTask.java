package app.core.common.shared.support.internal;

public final class DelayedTask implements Runnable {
  public final RendererEvents.Dispatcher owner;
  public final int index;
  public final long delayMillis;

  public DelayedTask(RendererEvents.Dispatcher owner, int index, long delayMillis) {
    this.owner = owner;
    this.index = index;
    this.delayMillis = delayMillis;
  }

  /**
   * Passes the index and delay fixed at construction to the owner's listener on every run.
   */
  @Override public final void run() {
    owner.listener.onEvent(index, delayMillis);
  }
}
