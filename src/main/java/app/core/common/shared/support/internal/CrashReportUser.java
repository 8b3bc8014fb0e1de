package app.core.common.shared.support.internal;

/**
 * The user id kept with the crash reports, as read back from its stored JSON.
 */
public final class CrashReportUser {
    public String userId;

    /**
     * Trims the id and keeps at most 1024 characters of it; null stays null.
     */
    public static String normalizeUserId(String userId) {
        if (userId == null) {
            return null;
        }
        String trimmed = userId.trim();
        return trimmed.length() > 1024 ? trimmed.substring(0, 1024) : trimmed;
    }
}
