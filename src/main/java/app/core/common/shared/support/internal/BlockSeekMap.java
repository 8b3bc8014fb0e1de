/*
 * Maps playback times to byte offsets in audio data made of fixed-size blocks at a constant byte
 * rate. The format fields are fixed by the constructor, but dataSize and dataStartPosition are
 * public and must be set before any duration or seek query, since every calculation uses them.
 * Seeks snap down to a block boundary and may offer the following block as a second point.
 */
package app.core.common.shared.support.internal;

import androidx.core.math.MathUtils;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class BlockSeekMap implements SeekMap {

  public final int channelCount;
  public final int sampleRate;
  public final int bytesPerSecond;
  public final int blockSize;
  public final int bitsPerSample;
  public final int encoding;

  /** The data size in bytes. */
  public long dataSize;
  /** The offset of the first frame. */
  public long dataStartPosition;

  public BlockSeekMap(
      int channelCount,
      int sampleRate,
      int bytesPerSecond,
      int blockSize,
      int bitsPerSample,
      int encoding) {
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
    this.bytesPerSecond = bytesPerSecond;
    this.blockSize = blockSize;
    this.bitsPerSample = bitsPerSample;
    this.encoding = encoding;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    // Counts whole blocks and divides by sampleRate: 176,400 bytes in 4-byte blocks at 44,100 Hz
    // is 44,100 blocks, so 1,000,000 us.
    return dataSize / blockSize * 1_000_000L / sampleRate;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    long dataOffset = timeUs * bytesPerSecond / 1_000_000L;
    // Make it a multiple of the block size and clamp it to limit it to valid data.
    dataOffset = dataOffset / blockSize * blockSize;
    dataOffset = MathUtils.clamp(dataOffset, 0L, dataSize - blockSize);
    long timeOfSeekedPositionUs = positionToTimeUs(dataStartPosition + dataOffset);
    SeekPoint firstSeekPoint = new SeekPoint(timeOfSeekedPositionUs, dataStartPosition + dataOffset);
    // At 176,400 bytes per second, 500,010 us gives offset 88,201, snapped to 88,200, which maps
    // back to 500,000 us, so the block at 88,204 is added as a second point; the last block never
    // gets one.
    if (timeOfSeekedPositionUs < timeUs && (dataOffset != (dataSize - blockSize))) {
      long nextBlockPosition = dataStartPosition + dataOffset + blockSize;
      return new SeekPoints(
          firstSeekPoint, new SeekPoint(positionToTimeUs(nextBlockPosition), nextBlockPosition));
    }
    return new SeekPoints(firstSeekPoint, firstSeekPoint);
  }

  public long positionToTimeUs(long position) {
    return Math.max(0L, position - dataStartPosition) * 1_000_000L / bytesPerSecond;
  }
}
