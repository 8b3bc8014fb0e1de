/*
 * Static pass-through wrappers over platform APIs for content info, notification actions,
 * big-picture notification style and receive-content handling on views.
 */
package app.core.common.shared.support.internal;

import android.app.Notification;
import android.content.ClipData;
import android.graphics.drawable.Icon;
import android.view.ContentInfo;
import android.view.View;

public final class PlatformApis {

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setAuthenticationRequired(
            Notification.Action.Builder actionBuilder, boolean authRequired) {
        actionBuilder.setAuthenticationRequired(authRequired);
    }

    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }

    public static void setOnReceiveContentListener(View view, String[] supportedMimeTypes) {
        // The listener argument is always null; only the MIME type array comes from the caller.
        view.setOnReceiveContentListener(supportedMimeTypes, null);
    }
}
