/*
 * Runnable that captures an index and two long values when built and, when run, hands them
 * unchanged to the dispatcher's underrun method, so the call can be made later on whichever thread
 * runs it.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/**
 * Passes the three values to the listener held by the given dispatcher.
 */
public final class ProgressNotifier implements Runnable {
  public final AudioRendererEventListener.EventDispatcher owner;
  public final int index;
  public final long positionUs;
  public final long durationUs;

  public ProgressNotifier(AudioRendererEventListener.EventDispatcher owner, int index, long positionUs, long durationUs) {
    this.owner = owner;
    this.index = index;
    this.positionUs = positionUs;
    this.durationUs = durationUs;
  }

  @Override
  public void run() {
    this.owner.underrun(this.index, this.positionUs, this.durationUs);
  }
}
