/*
 * Bundles the header parsers, bitmap pool, array pool and content resolver that image opening
 * needs into one object with final fields.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

/**
 * Holds the header parsers, pools and content resolver used when opening images.
 */
public final class ImageDecodeOptions {

  static {
    // Runs once when the class is initialized; the DefaultService instance is discarded, so only
    // its constructor's effects remain.
    new DefaultService();
  }

  public ImageDecodeOptions(
      List<ImageHeaderParser> parsers, BitmapPool bitmapPool, ArrayPool arrayPool,
      ContentResolver contentResolver
  ) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
    this.contentResolver = contentResolver;
    this.parsers = parsers;
  }
  public final List<ImageHeaderParser> parsers;
  public final BitmapPool bitmapPool;
  public final ArrayPool arrayPool;
  public final ContentResolver contentResolver;

}
