package app.core.common.shared.support.internal;

/**
 * The app's notification inbox; one instance serves the whole app.
 */
public final class NotificationCenter {
    public static NotificationCenter instance;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final NotificationCenter getInstance() {
            if (instance == null) {
                instance = new NotificationCenter();
            }
            return instance;
        }
    }
}
