/*
 * Splits a transport-stream elementary stream into DTS frames for one audio track. consume() runs
 * a three-state loop that carries across packet boundaries. State 0 scans byte by byte for one of
 * four sync values. State 1 collects an 18-byte header, parses the format on first use and works
 * out frame size and duration. State 2 copies the rest of the frame to the output. Each finished
 * frame gets a timestamp, which then advances by the frame duration, and seek() goes back to
 * scanning.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.DtsUtil;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.Format;

public final class DtsFrameReader implements ElementaryStreamReader {
    public Format format;
    /**
     * Bytes of the current frame gathered so far, header included, which is why it is compared
     * against both 18 and frameSize.
     */
    public int frameBytes;
    public long frameDurationUs;
    public int frameSize;
    public String language;
    public TrackOutput output;
    public final ParsableByteArray scratch = new ParsableByteArray(new byte[18]);
    public int state = 0;
    public long timeUs;
    public final String trackId;
    /**
     * Rolling window of recently read bytes, kept between calls so that a sync value split across
     * packets is still found.
     */
    public int syncWord;

    public DtsFrameReader(String trackId) {
        this.trackId = trackId;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        // generateNewId must be called before the ids are read.
        idGenerator.generateNewId();
        this.language = idGenerator.getFormatId();
        output = extractorOutput.track(idGenerator.getTrackId(), C.TRACK_TYPE_AUDIO);
    }

    @Override
    public final void packetStarted(long packetTimeUs, int flag) {
        timeUs = packetTimeUs;
    }

    @Override
    public final void seek() {
        state = 0;
        frameBytes = 0;
        syncWord = 0;
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void consume(ParsableByteArray data) {
        int found;
        while (data.bytesLeft() > 0) {
            int currentState = state;
            ParsableByteArray parsableByteArray = this.scratch;
            if (currentState == 0) {
                while (true) {
                    if (data.bytesLeft() <= 0) {
                        found = 0;
                        break;
                    }
                    // Each byte shifts in from the right and pushes out the oldest, so the int
                    // holds up to the latest four bytes.
                    syncWord = (syncWord << 8) | data.readUnsignedByte();
                    int syncWord2 = syncWord;
                    if (syncWord2 == 2147385345 || syncWord2 == -25230976 || syncWord2 == 536864768 || syncWord2 == -14745368) {
                        byte[] header = parsableByteArray.getData();
                        header[0] = (byte) ((syncWord2 >> 24) & 255);
                        header[1] = (byte) ((syncWord2 >> 16) & 255);
                        header[2] = (byte) ((syncWord2 >> 8) & 255);
                        header[3] = (byte) (syncWord2 & 255);
                        frameBytes = 4;
                        // Cleared so the next scan starts fresh instead of matching on leftover
                        // bytes.
                        syncWord = 0;
                        found = 1;
                        break;
                    }
                }
                if (found != 0) {
                    state = 1;
                }
            } else if (currentState == 1) {
                byte[] headerBuffer = parsableByteArray.getData();
                int min = Math.min(data.bytesLeft(), 18 - frameBytes);
                data.readBytes(headerBuffer, frameBytes, min);
                int readBytes = frameBytes + min;
                frameBytes = readBytes;
                if (readBytes == 18) {
                    byte[] frame = parsableByteArray.getData();
                    // The format is parsed from the first header only; later frames reuse it,
                    // including its sample rate for durations.
                    if (format == null) {
                        format = DtsUtil.parseDtsFormat(frame, language, trackId, null);
                        output.format(format);
                    }
                    int sizeField = 0;
                    byte b = frame[0];
                    int is14Bit = 1;
                    // The first header byte decides where the size field sits. For first bytes -1
                    // and 31 the size counts 14-bit words and is scaled by 16/14: a field of 1023
                    // gives 1024, then 1024*16/14 = 1170 bytes.
                    if (b != -2) {
                        if (b != -1) {
                            if (b != 31) {
                                sizeField = ((frame[5] & 3) << 12) | ((frame[6] & 255) << 4) | ((frame[7] & 240) >> 4);
                                is14Bit = 0;
                            } else {
                                sizeField = ((frame[6] & 3) << 12) | ((frame[7] & 255) << 4) | ((frame[8] & 60) >> 2);
                            }
                        } else {
                            sizeField = ((frame[6] & 255) << 4) | ((frame[7] & 3) << 12) | ((frame[9] & 60) >> 2);
                        }
                    } else {
                        sizeField = ((frame[7] & 255) << 4) | ((frame[4] & 3) << 12) | ((frame[6] & 240) >> 4);
                        is14Bit = 0;
                    }
                    int size = sizeField + 1;
                    if (is14Bit != 0) {
                        size = (size * 16) / 14;
                    }
                    frameSize = size;
                    byte b2 = frame[0];
                    // Duration is (field + 1) * 32 * 1,000,000 / format.sampleRate, computed as a long and
                    // then narrowed to int.
                    long j = (int) (((b2 != -2 ? b2 != -1 ? b2 != 31 ? ((frame[4] & 1) << 6) | ((frame[5] & 252) >> 2) : ((frame[5] & 7) << 4) | ((frame[6] & 60) >> 2) : ((frame[4] & 7) << 4) | ((frame[7] & 60) >> 2) : ((frame[5] & 1) << 6) | ((frame[4] & 252) >> 2)) + 1) * 32 * 1000000L / this.format.sampleRate);
                    // For example, a field value of 15 at a 48000 Hz sample rate gives
                    // 16*32*1000000/48000 = 10666 microseconds.
                    frameDurationUs = j;
                    parsableByteArray.setPosition(0);
                    // The buffered header is written first, so the output receives the whole frame
                    // in order.
                    output.sampleData(parsableByteArray, 18);
                    state = 2;
                }
            } else if (currentState == 2) {
                // frameSize includes the 18 header bytes already counted in frameBytes, so only
                // the remainder is copied.
                int min2 = Math.min(data.bytesLeft(), frameSize - frameBytes);
                output.sampleData(data, min2);
                int written = frameBytes + min2;
                frameBytes = written;
                int size = frameSize;
                if (written == size) {
                    // Flag 1 marks each frame as a key frame; the timestamp then advances so the
                    // next frame starts where this one ends.
                    output.sampleMetadata(timeUs, 1, size, 0, null);
                    timeUs += frameDurationUs;
                    state = 0;
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }
}
