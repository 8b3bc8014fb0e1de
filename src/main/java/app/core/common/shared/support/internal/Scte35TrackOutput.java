package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.Format;

/**
 * Writes each SCTE-35 section unchanged as one sample of a single metadata track.
 */
public final class Scte35TrackOutput implements SectionPayloadReader {
    public TrackOutput trackOutput;
    public ScteCueTimes timestamps;
    public boolean formatSent;

    @Override
    public final void init(
            ScteCueTimes cueTimes,
            ExtractorInput input,
            TrackIdGenerator.Ids idGenerator
    ) {
        this.timestamps = cueTimes;
        idGenerator.next();
        idGenerator.ensureInitialized();
        this.trackOutput = input.track(idGenerator.trackId);
        idGenerator.ensureInitialized();
        trackOutput.format(Format.g(idGenerator.formatId, "application/x-scte35"));
    }

    @Override
    public final void consume(ParsableByteArray sectionData) {
        if (!formatSent) {
            // -9223372036854775807L is ExoPlayer's unset-time value. Sections are dropped until
            // the offset is known, because the format carries it.
            if (timestamps.getOffsetUs() == -9223372036854775807L) {
                return;
            }
            trackOutput.format(Format.f("application/x-scte35", timestamps.getOffsetUs()));

            formatSent = true;
        }
        int sampleSize = sectionData.limit - sectionData.position;
        trackOutput.sampleData(sampleSize, sectionData);

        // The sample time is the last timestamp plus offset, otherwise the first timestamp,
        // otherwise unset. Flag 1 marks each sample as a key frame.
        long ptsAdjustedTs = -9223372036854775807L;
        if (timestamps.lastTimestamp != -9223372036854775807L) {
            ptsAdjustedTs = timestamps.lastTimestamp;
            ptsAdjustedTs += timestamps.offset;
        } else if (timestamps.firstTimestamp != Long.MAX_VALUE) {
            ptsAdjustedTs = timestamps.firstTimestamp;
        }

        long timeUs = ptsAdjustedTs;

        trackOutput.sampleMetadata(timeUs, 1, sampleSize, 0, null);
    }
}
