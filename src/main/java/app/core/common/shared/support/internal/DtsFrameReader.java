package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.Format;

import java.util.Arrays;

/**
 * Splits a DTS elementary stream into samples using three states: 0 searches for a sync word, 1
 * collects the 18-byte frame header, and 2 copies the rest of the frame. frameBytes counts the
 * bytes of the current frame across calls.
 */
public final class DtsFrameReader implements ElementaryReader {
    public Format format;
    public int frameBytes;
    public long frameDurationUs;
    public int frameSize;
    public String language;
    public TrackOutput output;
    public final ParsableByteArray scratch = new ParsableByteArray(new byte[18]);
    public int state = 0;
    public long timeUs;
    public final String trackId;
    public int syncWord;

    public DtsFrameReader(String trackId) {
        this.trackId = trackId;
    }

    @Override
    public final void createTracks(OutputFactory extractorOutput, TrackIdGenerator.Generator idGenerator) {
        // nextId must be called before the ids are read, and checkInitialized before each read.
        idGenerator.nextId();
        idGenerator.checkInitialized();
        this.language = idGenerator.formatId;
        idGenerator.checkInitialized();
        output = extractorOutput.createTrack(idGenerator.trackId);
    }

    @Override
    public final void onPacketStart(long packetTimeUs, boolean flag) {
        // Overwrites the running timestamp. Within a packet, timeUs then advances by one frame
        // duration for each committed frame.
        timeUs = packetTimeUs;
    }

    @Override
    public final void reset() {
        // Clearing syncWord drops any partial sync match left over from data before the reset.
        state = 0;
        frameBytes = 0;
        syncWord = 0;
    }

    @Override
    public final void onPacketEnd() {
    }

    @Override
    public final void consume(ParsableByteArray data) {
        int found;
        while (data.limit - data.position > 0) {
            int currentState = state;
            ParsableByteArray parsableByteArray = this.scratch;
            if (currentState == 0) {
                while (true) {
                    if (data.limit - data.position <= 0) {
                        found = 0;
                        break;
                    }
                    // syncWord is a shift register holding the last four bytes read. It survives
                    // across calls, so a sync word split between two inputs is still found.
                    syncWord = (syncWord << 8) | data.readUnsignedByte();
                    int syncWord2 = syncWord;
                    if (syncWord2 == 2147385345 || syncWord2 == -25230976 || syncWord2 == 536864768 || syncWord2 == -14745368) {
                        // The matched sync bytes become the first four header bytes. syncWord is
                        // cleared so those bytes cannot take part in the next match.
                        byte[] header = parsableByteArray.data;
                        header[0] = (byte) ((syncWord2 >> 24) & 255);
                        header[1] = (byte) ((syncWord2 >> 16) & 255);
                        header[2] = (byte) ((syncWord2 >> 8) & 255);
                        header[3] = (byte) (syncWord2 & 255);
                        frameBytes = 4;
                        syncWord = 0;
                        found = 1;
                        break;
                    }
                }
                if (found != 0) {
                    state = 1;
                }
            } else if (currentState == 1) {
                byte[] headerBuffer = parsableByteArray.data;
                // Header bytes may arrive over several calls. Each copy resumes at offset
                // frameBytes and stops at 18.
                int min = Math.min(data.limit - data.position, 18 - frameBytes);
                data.readBytes(frameBytes, min, headerBuffer);
                int readBytes = frameBytes + min;
                frameBytes = readBytes;
                if (readBytes == 18) {
                    byte[] frame = parsableByteArray.data;
                    // The format is built only from the first frame's header. Later headers only
                    // supply the frame size and duration.
                    if (format == null) {
                        String str = language;
                        String str2 = trackId;
                        BitReader reader;
                        if (frame[0] == Byte.MAX_VALUE) {
                            reader = new BitReader(frame, frame.length);
                        } else {
                            // Swapping and repacking happen on a copy because the scratch header
                            // is later emitted unchanged as sample data.
                            byte[] bytes = Arrays.copyOf(frame, frame.length);
                            byte first = bytes[0];
                            // Little-endian streams: swap each byte pair
                            if (first == -2 || first == -1) {
                                for (int index = 0; index < bytes.length - 1; index += 2) {
                                    byte swapped = bytes[index];
                                    int next = index + 1;
                                    bytes[index] = bytes[next];
                                    bytes[next] = swapped;
                                }
                            }
                            reader = new BitReader(bytes, bytes.length);
                            // 14-bit streams: pack the 14 payload bits of every 16-bit word together
                            if (bytes[0] == 31) {
                                // source and reader share one array. Writes advance 14 bits for
                                // every 16 bits read, so they stay behind the read position. 18
                                // bytes give nine words, or 126 packed bits.
                                BitReader source = new BitReader(bytes, bytes.length);
                                while (source.bitsLeft() >= 16) {
                                    source.skipBits(2);
                                    int value = source.readBits(14) & 0x3fff;
                                    int firstBits = Math.min(8 - reader.bitOffset, 14);
                                    int bitOffset = reader.bitOffset;
                                    int firstShift = 8 - bitOffset - firstBits;
                                    byte[] target = reader.data;
                                    int byteOffset = reader.byteOffset;
                                    byte cleared = target[byteOffset] = (byte) ((65280 >> bitOffset | (1 << firstShift) - 1) & target[byteOffset]);
                                    int remaining = 14 - firstBits;
                                    target[byteOffset] = (byte) (cleared | value >>> remaining << firstShift);
                                    int index = byteOffset + 1;
                                    while (remaining > 8) {
                                        byte[] middle = reader.data;
                                        remaining -= 8;
                                        middle[index] = (byte) (value >>> remaining);
                                        index++;
                                    }
                                    int lastShift = 8 - remaining;
                                    byte[] last = reader.data;
                                    last[index] = (byte) ((value & (1 << remaining) - 1) << lastShift | (last[index] & (1 << lastShift) - 1));
                                    reader.skipBits(14);
                                    reader.checkOffset();
                                }
                            }
                            // Rewinds the reader to the start of the repacked bytes before any
                            // field is parsed.
                            int length = bytes.length;
                            reader.data = bytes;
                            reader.byteOffset = 0;
                            reader.bitOffset = 0;
                            reader.byteLimit = length;
                        }
                        reader.skipBits(60);
                        int channels = CornerTreatment.CHANNEL_COUNTS[reader.readBits(6)];
                        int sampleRate = CornerTreatment.SAMPLE_RATES[reader.readBits(4)];
                        int rateIndex = reader.readBits(5);
                        // Indices of 29 and above have no table entry and give -1.
                        int bitrate = rateIndex >= 29 ? -1 : (CornerTreatment.BITRATES[rateIndex] * 1000) / 2;
                        reader.skipBits(10);
                        // One extra channel is added when the 2-bit field after the skip is
                        // non-zero.
                        format = Format.d(str, "audio/vnd.dts", bitrate, -1, channels + (reader.readBits(2) > 0 ? 1 : 0), sampleRate, null, null, str2);
                        output.setFormat(format);
                    }
                    // The frame-size field sits at different byte and bit positions for each of
                    // the four first-byte layouts.
                    int sizeField = 0;
                    byte b = frame[0];
                    int is14Bit = 1;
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
                        // In 14-bit layouts the field counts packed bytes, so the size scales by
                        // 16/14. A field of 1399 gives 1400 * 16 / 14 = 1600 bytes. frameSize
                        // includes the 18 header bytes.
                        size = (size * 16) / 14;
                    }
                    frameSize = size;
                    byte b2 = frame[0];
                    // Duration is (field + 1) * 32 * 1,000,000 / format.v, computed as a long and
                    // then narrowed to int.
                    long j = (int) (((b2 != -2 ? b2 != -1 ? b2 != 31 ? ((frame[4] & 1) << 6) | ((frame[5] & 252) >> 2) : ((frame[5] & 7) << 4) | ((frame[6] & 60) >> 2) : ((frame[4] & 7) << 4) | ((frame[7] & 60) >> 2) : ((frame[5] & 1) << 6) | ((frame[4] & 252) >> 2)) + 1) * 32 * 1000000L / this.format.v);
                    frameDurationUs = j;
                    // The header is rewound and emitted as the first 18 bytes of the sample, so
                    // state 2 continues counting from 18.
                    parsableByteArray.setPosition(0);
                    output.appendData(18, parsableByteArray);
                    state = 2;
                }
            } else if (currentState == 2) {
                int min2 = Math.min(data.limit - data.position, frameSize - frameBytes);
                output.appendData(min2, data);
                int written = frameBytes + min2;
                frameBytes = written;
                int size = frameSize;
                // A sample is committed only once frameSize bytes in total, header included, have
                // been written.
                if (written == size) {
                    output.commitSample(timeUs, 1, size, 0, null);
                    timeUs += frameDurationUs;
                    state = 0;
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }
}
