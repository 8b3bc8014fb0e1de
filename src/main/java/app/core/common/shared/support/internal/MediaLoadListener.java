/*
 * Callback for one loaded sample: bytes loaded, elapsed milliseconds and its ExoPlayer format.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.Format;

public interface MediaLoadListener {
  void onSampleLoaded(
      long bytesLoaded,
      long elapsedMs,
      Format format
  );
}
