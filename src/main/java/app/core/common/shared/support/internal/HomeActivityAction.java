package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.HomeActivity;

import app.core.common.shared.support.util.NotificationEventDispatcher;

/**
 * A delayed step on the home activity. Kind 2 runs after the notification centre was opened from
 * an onboarding result and reports that it was opened; other kinds do nothing.
 */
public final class HomeActivityAction implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public HomeActivityAction(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && !activity.isFinishing()) {
            NotificationEventDispatcher.onNotificationsOpened();
        }
    }
}
