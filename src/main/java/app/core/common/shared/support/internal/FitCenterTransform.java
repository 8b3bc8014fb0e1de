/*
 * Glide bitmap transformation that scales an image to fit inside the target width and height
 * through TransformationUtils.fitCenter. Its disk-cache key and equality come from a fixed
 * identity, so every instance counts as the same transform.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class FitCenterTransform extends BitmapTransformation {

    /**
     * Fed into the disk cache key so results cached for this transform are kept apart from other
     * transforms.
     */
    public static final byte[] ID_BYTES;

    static {
        Charset charset = Key.CHARSET;
        byte[] bytes = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(charset);
        ID_BYTES = bytes;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapCache, Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(bitmapCache, bitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance equals every other, which pairs with the constant hashCode below for
        // Glide's cache lookups.
        return obj instanceof FitCenterTransform;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
