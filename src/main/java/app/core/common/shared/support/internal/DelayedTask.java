/*
 * Runnable that passes a stored index and duration to the video event dispatcher's droppedFrames
 * callback, so the call can be posted to a handler or thread.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class DelayedTask implements Runnable {
  public final VideoRendererEventListener.EventDispatcher owner;
  public final int index;
  public final long delayMillis;

  public DelayedTask(VideoRendererEventListener.EventDispatcher owner, int index, long delayMillis) {
    this.owner = owner;
    this.index = index;
    this.delayMillis = delayMillis;
  }

  @Override public final void run() {
    owner.droppedFrames(index, delayMillis);
  }
}
