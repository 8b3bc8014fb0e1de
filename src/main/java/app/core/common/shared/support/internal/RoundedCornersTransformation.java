/*
 * Glide transformation that redraws a bitmap with rounded corners of a fixed positive radius. The
 * radius is part of the disk cache key, equals and hashCode, so instances with the same radius
 * count as the same transformation for caching.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Preconditions;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);
    public final int radius;

    public RoundedCornersTransformation(int radius) {
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        this.radius = radius;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius goes in as four big-endian bytes after the ID; for example, 16 becomes 00 00
        // 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapCache, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapUtils.PAINT;
        int roundingRadius = this.radius;
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config config = BitmapUtils.configOf(bitmap);
        Bitmap source = BitmapUtils.alphaSafeBitmap(bitmap, bitmapCache);
        // Output keeps the source's size; outWidth and outHeight are not used.
        Bitmap result = bitmapCache.get(source.getWidth(), source.getHeight(), config);
        result.setHasAlpha(true);
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, (float) result.getWidth(), (float) result.getHeight());
        Lock lock = BitmapUtils.LOCK;
        // Drawing runs under the shared BitmapUtils lock, which is released in finally even if
        // drawing throws.
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clears to transparent so the area outside the rounded rectangle stays transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float f = (float) roundingRadius;
            canvas.drawRoundRect(rectF, f, f, paint2);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // An intermediate bitmap from alphaSafeBitmap goes back to the pool; the caller's input is
        // not pooled here.
        if (!source.equals(bitmap)) {
            bitmapCache.put(source);
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RoundedCornersTransformation) || this.radius != ((RoundedCornersTransformation) obj).radius) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        char[] hexChars = HashUtils.HEX_CHARS;
        // Depends only on radius, matching equals; for example, radius 8 gives 535 * 31 = 16585
        // before the constant is subtracted.
        return ((this.radius + 527) * 31) - 569625254;
    }
}
