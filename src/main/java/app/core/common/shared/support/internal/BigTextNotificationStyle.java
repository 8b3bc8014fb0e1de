/*
 * Builds an expanded-text notification style: apply wraps the builder's platform
 * Notification.Builder in a BigTextStyle with a null big title and the bigText field, and adds
 * summary text only when summaryTextSet; getClassName reports the compat class name.
 */
package app.core.common.shared.support.internal;

import android.app.Notification;
import android.os.Bundle;

public final class BigTextNotificationStyle extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public void apply(NotificationBuilder suppliedBuilder) {
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(suppliedBuilder.platformBuilder)
                .setBigContentTitle(null)
                .bigText(bigText);
        if (summaryTextSet) bigTextStyle.setSummaryText(summaryText);
    }

    @Override
    public void addExtras(Bundle extras) {
        super.addExtras(extras);
    }

    @Override
    public String getClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
