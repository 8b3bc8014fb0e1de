/*
 * Runnable that, when run, asks the stored SystemForegroundService to cancel the notification with
 * the stored id, so the cancel can be queued and performed later.
 */
package app.core.common.shared.support.internal;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationTask implements Runnable {

    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        service.cancelNotification(notificationId);
    }
}
