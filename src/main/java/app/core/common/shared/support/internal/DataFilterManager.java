package app.core.common.shared.support.internal;

import java.util.HashSet;

/**
 * The event parameters the ads SDK's settings ask to filter, and whether filtering is on.
 */
public final class DataFilterManager {

    public static final DataFilterManager INSTANCE = new DataFilterManager();

    public static HashSet<String> filterParams;

    public static boolean enabled;

    private DataFilterManager() {
    }
}
