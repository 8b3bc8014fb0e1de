/*
 * Extracts MPEG audio frames from transport-stream payloads with a three-state machine: state 0
 * scans for the frame sync, state 1 collects the 4-byte header, and state 2 copies the frame body
 * to the track. A frame may arrive split across many consume calls, so state, frameBytesRead and
 * foundSyncByte carry progress between them. createTracks must run before consume so that
 * trackOutput exists, and packetStarted supplies the timestamp for the next frame.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.Format;

public final class Mp3Reader
        implements ElementaryStreamReader {
    public Mp3Reader(String str) {
        state = 0;
        headerScratch = new ParsableByteArray(4);
        // Byte 0 is preset to 0xFF because the sync scan consumes that byte; only the second sync
        // byte is copied into the header.
        headerScratch.getData()[0] = -1;
        header = new MpegAudioUtil.Header();
        language = str;
    }

    @Override
    public final void seek() {
        // Drops any partial frame and restarts the sync scan. formatSent is kept, so the format is
        // not sent again.
        state = 0;
        frameBytesRead = 0;
        foundSyncByte = false;
    }

    @Override
    public final void consume(ParsableByteArray parsablebytearray) {
        readLoop:
        while (true) {
            int limit = parsablebytearray.limit();
            int position = parsablebytearray.getPosition();
            int bytesLeft = limit - position;
            if (bytesLeft <= 0) {
                return;
            }
            switch (state) {
                case 0: {
                    // Look for the 0xFF 0xE0 frame sync pattern.
                    byte[] data = parsablebytearray.getData();
                    for (; position < limit; position++) {
                        byte current = data[position];
                        boolean byteIsFF = (current & 0xff) == 255;
                        // foundSyncByte survives between calls, so a 0xFF at the end of one
                        // payload pairs with a matching byte at the start of the next.
                        boolean found = foundSyncByte && (current & 0xe0) == 224;
                        foundSyncByte = byteIsFF;
                        if (found) {
                            parsablebytearray.setPosition(position + 1);
                            foundSyncByte = false;
                            headerScratch.getData()[1] = data[position];
                            frameBytesRead = 2;
                            state = 1;
                            continue readLoop;
                        }
                    }
                    // When no sync is found, the rest of the buffer is consumed, and the next loop
                    // pass returns because no bytes are left.
                    parsablebytearray.setPosition(limit);
                    break;
                }
                case 1: {
                    int bytesToRead = Math.min(bytesLeft, 4 - frameBytesRead);
                    parsablebytearray.readBytes(headerScratch.getData(), frameBytesRead, bytesToRead);
                    frameBytesRead += bytesToRead;
                    if (frameBytesRead < 4) {
                        break;
                    }
                    headerScratch.setPosition(0);
                    int headerData = headerScratch.readInt();
                    // An invalid header discards all four bytes and returns to scanning from the
                    // current position.
                    if (!header.setForHeaderData(headerData)) {
                        frameBytesRead = 0;
                        state = 0;
                        break;
                    }
                    frameSize = header.frameSize;
                    if (!formatSent) {
                        long samplesDuration = header.samplesPerFrame * 1000000L;
                        int sampleRate = header.sampleRate;
                        // For example, 1152 samples per frame at 44100 Hz gives 1152000000 / 44100
                        // = 26122 microseconds, truncated by integer division. The format is sent
                        // only once, taken from the first valid header.
                        frameDurationUs = samplesDuration / sampleRate;
                        Format format = new Format.Builder().setId(formatId).setSampleMimeType(header.mimeType).setMaxInputSize(4096).setChannelCount(header.channels).setSampleRate(sampleRate).setLanguage(language).build();
                        trackOutput.format(format);
                        formatSent = true;
                    }
                    headerScratch.setPosition(0);
                    trackOutput.sampleData(headerScratch, 4);
                    state = 2;
                    break;
                }
                case 2: {
                    // frameSize includes the header, so body copying continues from frameBytesRead
                    // = 4 until the whole frame has been written.
                    int bytesToRead = Math.min(bytesLeft, frameSize - frameBytesRead);
                    trackOutput.sampleData(parsablebytearray, bytesToRead);
                    frameBytesRead += bytesToRead;
                    if (frameBytesRead < frameSize) {
                        break;
                    }
                    // Flag 1 marks a key frame; each frame gets the current timeUs, which then
                    // advances by one frame duration.
                    trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
                    timeUs += frameDurationUs;
                    frameBytesRead = 0;
                    state = 0;
                    break;
                }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean foundSyncByte;
    public final MpegAudioUtil.Header header;
    public final ParsableByteArray headerScratch;
    public final String language;
    public String formatId;
    public TrackOutput trackOutput;
    public int frameBytesRead;
    public boolean formatSent;
    public long frameDurationUs;
    public int frameSize;
    public int state;
    public long timeUs;

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator d) {
        d.generateNewId();
        formatId = d.getFormatId();
        trackOutput = extractorOutput.track(d.getTrackId(), C.TRACK_TYPE_AUDIO);
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void packetStarted(long pesTimeUs, int flag) {
        // Sets the start time for the next completed frame.
        timeUs = pesTimeUs;
    }
}
