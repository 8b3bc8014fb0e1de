package app.core.shared.support.common.util;

/**
 * How often the home offers are refreshed while shown, in seconds; 0 stops the refresh.
 */
public final class RefreshState {

    public static int refreshInterval = 60;

    private RefreshState() {
    }
}
