package app.core.common.shared.support.internal;

import android.content.Context;

import com.clevertap.android.sdk.network.DownloadedBitmap;

/**
 * A {@link DownloadRequestHandler} that completes relative bitmap URLs before delegating the download.
 */
public final class BitmapDownloadHandler implements DownloadRequestHandler {

    public final DownloadRequestHandler delegate;

    public BitmapDownloadHandler(DownloadDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final DownloadedBitmap download(DownloadRequest request) {

        // Blank or null URLs never reach the delegate; they become a NO_IMAGE result with -1.
        com.clevertap.android.sdk.a.i("handling bitmap download request in NotificationBitmapDownloadRequestHandler....");

        final String bitmapUrl = request.url;

        final boolean isBitmapUrlBlank = bitmapUrl == null || StringUtils.isBlank(bitmapUrl);
        final boolean isCacheable = request.cacheable;
        final Context context = request.context;

        if (isBitmapUrlBlank) {
            DownloadedBitmap.Status status = DownloadedBitmap.Status.NO_IMAGE;
            Preconditions2.checkParameterNotNull(status, "status");
            return BitmapUtils.processBitmap(
                    isCacheable,
                    context,
                    new DownloadedBitmap(null, status, -1L)
            );
        }

        // Any URL not starting with "http" (which also covers "https") is treated as relative and
        // gets the static icon host prefixed. The request itself is changed, so the delegate sees
        // the full URL.
        if (!StringUtils.startsWith(bitmapUrl, "http")) {
            request.url = "http://static.wizrocket.com/android/ico//" + bitmapUrl;
        }

        final DownloadedBitmap bitmap = delegate.download(request);
        return BitmapUtils.processBitmap(isCacheable, context, bitmap);
    }

}
