/*
 * Maps between playback time and byte offset for a stream split into chunks, using two parallel
 * arrays that pair each chunk's start time with its offset. Both arrays must be sorted ascending,
 * equal in length and non-empty.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class ChunkSeekMap implements Seeking.Seeker {
    public final long[] timesUs;
    public final long[] offsets;
    public final long durationUs;

    public ChunkSeekMap(long[] timesUs, long[] offsets, long durationUs) {
        this.timesUs = timesUs;
        this.offsets = offsets;
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public long getTimeUs(long positionUs) {
        // positionUs is searched in offsets. The floor match, or index 0 when it comes before
        // every offset, picks the chunk whose start time is returned.
        return this.timesUs[Util.binarySearchFloor(this.offsets, positionUs, true, true)];
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int index = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        SeekPoint sp0 = new SeekPoint(this.timesUs[index], this.offsets[index]);
        // Example: times {0, 1000000, 2000000} and timeUs 1500000 give index 1 and a second point
        // at index 2. An exact hit or the last chunk repeats one point.
        if (this.timesUs[index] < timeUs && index != this.timesUs.length - 1) {
            SeekPoint sp1 = new SeekPoint(this.timesUs[index + 1], this.offsets[index + 1]);
            return new SeekMap.SeekPoints(sp0, sp1);
        } else {
            return new SeekMap.SeekPoints(sp0, sp0);
        }
    }
}
