/*
 * A TrackOutput that discards whatever an ExoPlayer extractor sends: formats and sample metadata
 * are ignored, and sample bytes are read or skipped without being kept.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

public final class SampleSink implements TrackOutput {

  private final byte[] readBuffer = new byte[4096];

  @Override
  public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart)
      throws IOException {
    // At most 4096 bytes are read per call, so the count returned can be below length and the
    // caller reads again.
    int bytesRead = input.read(readBuffer, 0, Math.min(length, readBuffer.length));
    if (bytesRead == -1) {
      if (!allowEndOfInput) {
        throw new EOFException();
      }
      return -1;
    }
    return bytesRead;
  }

  @Override
  public void format(Format format) {
    // Do nothing.
  }

  @Override
  public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
    data.skipBytes(length);
  }

  @Override
  public void sampleMetadata(
      long timeUs,
      int flags,
      int size,
      int offset,
      TrackOutput.CryptoData cryptoData) {
    // Do nothing.
  }

}
