package app.core.common.shared.support.internal;

import java.io.IOException;

public interface Extractor {

  SeekTable getSeekMap();

  long getAdjustedSeekPosition(long timeUs);
  /**
   * read can also throw InterruptedException, so callers must handle interruption.
   */
  long read(MediaInput input) throws IOException, InterruptedException;

}
