/*
 * Glide image header parser that reports no image type and reads orientation from EXIF data
 * through Android's ExifInterface.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifHeaderParser implements ImageHeaderParser {
    @Override
    public final ImageType getType(ByteBuffer byteBuffer) throws IOException {
        // Returning UNKNOWN for either input form makes Glide rely on its other registered parsers
        // to detect the format.
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        // A missing Orientation tag yields 1, the normal orientation.
        int attributeInt = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        // A stored 0 is mapped to -1, Glide's unknown-orientation value.
        return attributeInt == 0 ? -1 : attributeInt;
    }

    @Override
    public final ImageType getType(InputStream inputStream) throws IOException {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        // The buffer is wrapped as a stream so both overloads share the ExifInterface path.
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }
}
