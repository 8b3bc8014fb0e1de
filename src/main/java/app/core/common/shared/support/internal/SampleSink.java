package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;

public final class SampleSink implements kr2 {

  @Override
  public int a(r60 input, int length, boolean allowEndOfInput)
      throws IOException, InterruptedException {
    // Up to length bytes are consumed and discarded. At the end of input it returns -1 only when
    // allowEndOfInput is true and otherwise throws EOFException.
    int bytesRead = Math.min(input.g, length);
    input.g(bytesRead);
    if (bytesRead == 0) {
      bytesRead = input.d(input.a, 0, Math.min(length, input.a.length), 0, true);
    }
    if (bytesRead != -1) {
      input.d += bytesRead;
    }
    if (bytesRead == -1) {
      if (!allowEndOfInput) {
        throw new EOFException();
      }
      return -1;
    }
    return bytesRead;
  }

  /**
   * The format is ignored.
   */
  @Override
  public void d(Format format) {
    // Do nothing.
  }

  @Override
  public void b(int length, mv1 data) {
    data.w(length);
  }

  /**
   * Sample metadata is ignored; only the bytes are consumed.
   */
  @Override
  public void c(
      long timeUs,
      int flags,
      int size,
      int offset,
      kr2.a cryptoData) {
    // Do nothing.
  }

}
