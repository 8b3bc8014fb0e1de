package app.core.common.shared.support.util;

/**
 * Process-wide holder of the notification-centre event tracker. The side menu asks for the
 * instance before it reports that the notifications were opened.
 */
public final class NotificationTracker {

    private static NotificationTracker instance;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public NotificationTracker getInstance() {
            synchronized (NotificationTracker.class) {
                if (instance == null) {
                    instance = new NotificationTracker();
                }
                return instance;
            }
        }
    }

    /** Reports that the notification list was opened. */
    public void trackOpened() {
        NotificationEventDispatcher.onNotificationsOpened();
    }
}
