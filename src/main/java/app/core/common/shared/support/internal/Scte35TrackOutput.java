/*
 * Writes each SCTE-35 section as one metadata sample on its own track. Samples are dropped until
 * the timestamp adjuster knows its offset; the first accepted section then sends the format with
 * that offset as subsample offset.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class Scte35TrackOutput implements SectionPayloadReader {
    public TrackOutput trackOutput;
    public TimestampAdjuster timestamps;
    /**
     * Set after the offset-bearing format is sent, so it is sent only once.
     */
    public boolean formatSent;

    @Override
    public final void init(
            TimestampAdjuster cueTimes,
            ExtractorOutput input,
            TsPayloadReader.TrackIdGenerator idGenerator
    ) {
        this.timestamps = cueTimes;
        // A new id is generated before it is read, so the track and format ids belong to this
        // reader.
        idGenerator.generateNewId();
        this.trackOutput = input.track(idGenerator.getTrackId(), C.TRACK_TYPE_METADATA);
        trackOutput.format(new Format.Builder().setId(idGenerator.getFormatId()).setSampleMimeType("application/x-scte35").build());
    }

    @Override
    public final void consume(ParsableByteArray sectionData) {
        if (!formatSent) {
            // The value equals C.TIME_UNSET in ExoPlayer; while the offset is unset the section is
            // discarded, not buffered.
            if (timestamps.getTimestampOffsetUs() == -9223372036854775807L) {
                return;
            }
            trackOutput.format(new Format.Builder().setSampleMimeType("application/x-scte35").setSubsampleOffsetUs(timestamps.getTimestampOffsetUs()).build());

            formatSent = true;
        }
        // The whole remaining section is written as one sample.
        int sampleSize = sectionData.bytesLeft();
        trackOutput.sampleData(sectionData, sampleSize);

        long ptsAdjustedTs = timestamps.getLastAdjustedTimestampUs();

        long timeUs = ptsAdjustedTs;

        // Flags value 1 marks each sample as a key frame, with offset 0 and no encryption data.
        trackOutput.sampleMetadata(timeUs, 1, sampleSize, 0, null);
    }
}
