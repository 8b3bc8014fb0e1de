package app.core.common.shared.support.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared helpers of the bitmap transformations.
 */
public final class BitmapUtils {
    public static final Paint PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Held while a transformation draws, so two transformations never draw at the same time.
     */
    public static final Lock LOCK = new ReentrantLock();

    /**
     * RGBA_F16 bitmaps keep their config; every other bitmap is drawn as ARGB_8888, which keeps
     * alpha.
     */
    public static Bitmap.Config configOf(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Returns the bitmap itself when its config keeps alpha, and otherwise a copy taken from the
     * pool in that config.
     */
    public static Bitmap alphaSafeBitmap(Bitmap bitmap, BitmapPool pool) {
        Bitmap.Config safeConfig = configOf(bitmap);
        if (safeConfig.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap copy = pool.get(bitmap.getWidth(), bitmap.getHeight(), safeConfig);
        new Canvas(copy).drawBitmap(bitmap, 0.0f, 0.0f, null);
        return copy;
    }
}
