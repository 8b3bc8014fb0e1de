/*
 * Reads media from an ExtractorInput, exposing a SeekMap and adjusting seek positions given in
 * microseconds.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;
import java.io.IOException;

public interface Extractor {

  SeekMap getSeekMap();

  long getAdjustedSeekPosition(long timeUs);
  long read(ExtractorInput input) throws IOException, InterruptedException;

}
