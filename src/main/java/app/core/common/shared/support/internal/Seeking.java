package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * Seek support of the stream readers.
 */
public final class Seeking {

    /**
     * A seek map that also maps a byte position back to its time.
     */
    public interface Seeker extends SeekMap {
        long getTimeUs(long positionUs);
    }
}
