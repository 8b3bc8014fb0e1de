/*
 * Wraps another bitmap download handler. A blank path returns a NO_IMAGE result without a
 * download, and a path not starting with "http" gets a fixed prefix before the delegate runs.
 * Every result passes through the library's fallback-icon check.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.Utils;
import com.clevertap.android.sdk.bitmap.BitmapDownloadRequest;
import com.clevertap.android.sdk.bitmap.IBitmapDownloadRequestHandler;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.clevertap.android.sdk.network.DownloadedBitmap;

/**
 * A {@link IBitmapDownloadRequestHandler} that completes relative bitmap URLs before delegating the download.
 */
public final class BitmapDownloadHandler implements IBitmapDownloadRequestHandler {

    public final IBitmapDownloadRequestHandler delegate;

    public BitmapDownloadHandler(IBitmapDownloadRequestHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final DownloadedBitmap handleRequest(BitmapDownloadRequest request) {

        Logger.v("handling bitmap download request in NotificationBitmapDownloadRequestHandler....");

        final String bitmapUrl = request.getBitmapPath();

        final boolean isBitmapUrlBlank = bitmapUrl == null || StringUtils.isBlank(bitmapUrl);
        // Despite its name, this holds the request's fallback-to-app-icon flag; it is passed to
        // both fallback checks.
        final boolean isCacheable = request.getFallbackToAppIcon();
        final Context context = request.getContext();

        if (isBitmapUrlBlank) {
            DownloadedBitmap.Status status = DownloadedBitmap.Status.NO_IMAGE;
            Intrinsics.checkNotNullParameter(status, "status");
            return Utils.getDownloadedBitmapPostFallbackIconCheck(
                    isCacheable,
                    context,
                    new DownloadedBitmap(null, status, -1L, null)
            );
        }

        // The check is a plain prefix match, so "https" paths pass too. The request itself is
        // changed, so the delegate sees the rewritten path.
        if (!StringUtils.startsWith(bitmapUrl, "http")) {
            request.setBitmapPath("http://static.wizrocket.com/android/ico//" + bitmapUrl);
        }

        final DownloadedBitmap bitmap = delegate.handleRequest(request);
        return Utils.getDownloadedBitmapPostFallbackIconCheck(isCacheable, context, bitmap);
    }

}
