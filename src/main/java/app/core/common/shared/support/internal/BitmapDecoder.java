/*
 * Contract for turning a response stream and its connection into a DownloadedBitmap, given the
 * load time.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.network.DownloadedBitmap;

import java.io.InputStream;
import java.net.HttpURLConnection;

public interface BitmapDecoder {

    DownloadedBitmap decode(InputStream inputStream, HttpURLConnection conection, long timeToLoad);
}
