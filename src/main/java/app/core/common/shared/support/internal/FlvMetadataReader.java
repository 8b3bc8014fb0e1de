/*
 * Reads the script-data metadata of an FLV stream to find its duration. readMetadata expects a
 * string naming onMetaData followed by an ECMA array, which readAmfEcmaArray decodes into a map;
 * the duration entry is then stored in microseconds. The static helpers recurse through
 * readAmfValue to decode nested values, and every read moves the shared reader's position forward.
 * durationUs keeps its starting value unless a positive duration is found.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class FlvMetadataReader extends TagPayloadReader {
    /**
     * Keeps this starting value when no positive duration is read.
     */
    public long durationUs = -9223372036854775807L;
    private static final int AMF_TYPE_ECMA_ARRAY = 8;
    private static final int AMF_TYPE_STRICT_ARRAY = 10;

    public FlvMetadataReader() {
        super(null);
    }

    /**
     * timeUs is not used; the buffer must be positioned on the type byte of the first value.
     */
    public final void readMetadata(long timeUs, ByteArrayReader metadataBuffer) throws ParserException {
        // First AMF structure.
        int type = metadataBuffer.readUnsignedByte();
        // The first value must be a string (type 2), and anything else throws ParserException.
        if (type != 2) {
            // Unexpected metadata type for first structure.
            throw new ParserException();
        }
        String onMetadata = readAmfString(metadataBuffer);
        // Script data with any other name is ignored without error, and durationUs stays
        // unchanged.
        if (!"onMetaData".equals(onMetadata)) {
            return;
        }
        // Second AMF structure.
        type = metadataBuffer.readUnsignedByte();
        // If the second value is not an ECMA array, it is also skipped without error.
        if (type != AMF_TYPE_ECMA_ARRAY) { // Array type.
            return;
        }
        HashMap<String, Object> metadata = readAmfEcmaArray(metadataBuffer);
        if (metadata.containsKey("duration")) {
            // The cast needs the duration stored as a number (type 0 yields a Double); any other
            // value type throws ClassCastException.
            double durationSeconds = (Double) metadata.get("duration");
            if (durationSeconds > 0.0) {
                // Seconds become microseconds by multiplying by one million and truncating, e.g.
                // 12.5 s gives 12500000.
                durationUs = (long) (durationSeconds * 1E06);
            }
        }
    }

    public static HashMap<String, Object> readAmfEcmaArray(ByteArrayReader data) {
        // The count from the array header only presizes the map; one key and value pair is read
        // for each count.
        int count = data.readUnsignedInt();
        HashMap<String, Object> array = new HashMap<>(count);

        for (int i = 0; i < count; ++i) {
            String key = readAmfString(data);
            Object value = readAmfValue(data.readUnsignedByte(), data);
            array.put(key, value);
        }
        return array;
    }

    public static String readAmfString(ByteArrayReader data) {
        // Strings carry a 16-bit length prefix and are decoded with the platform default charset,
        // e.g. length 5 with the position then at 10 reads bytes 10 to 14 and leaves the position
        // at 15.
        int size = data.readUnsignedShort();
        int position = data.position;
        data.skipBytes(size);
        return new String(data.data, position, size);
    }

    public static Serializable readAmfValue(int type, ByteArrayReader data) {
        switch (type) {
            case 0:
                // Numbers are 8 bytes read as a long and reinterpreted as an IEEE double.
                return Double.longBitsToDouble(data.readLong());
            case 1:
                // Booleans are one byte and count as true only when that byte equals 1.
                return data.readUnsignedByte() == 1;
            case AMF_TYPE_STRICT_ARRAY: {
                int count = data.readUnsignedInt();
                ArrayList<Object> array = new ArrayList<>(count);
                for (int i = 0; i < count; ++i) {
                    array.add(readAmfValue(data.readUnsignedByte(), data));
                }
                return array;
            }
            case 11: {
                // Dates are a double millisecond count truncated to long, followed by two bytes
                // that are skipped.
                Date returnDate = new Date((long) Double.valueOf(Double.longBitsToDouble(data.readLong())).doubleValue());
                data.skipBytes(2);
                return returnDate;
            }
            case 2:
                return readAmfString(data);
            case 3: {
                HashMap<String, Object> children = new HashMap<>();
                // Properties are read until a type byte of 9; the key string read just before that
                // end marker is dropped.
                while (true) {
                    String key = readAmfString(data);
                    int childType = data.readUnsignedByte();
                    // Type 9 marks the end of the object.
                    if (childType == 9) {
                        return children;
                    }
                    children.put(key, readAmfValue(childType, data));
                }
            }
            case AMF_TYPE_ECMA_ARRAY:
                return readAmfEcmaArray(data);
            default:
                // Type not supported.
                return null;
        }
    }

}
