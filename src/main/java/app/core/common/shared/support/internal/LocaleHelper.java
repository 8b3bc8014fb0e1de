package app.core.common.shared.support.internal;

/**
 * One instance for the process, created on first use by the dialogs.
 */
public final class LocaleHelper {

    public static LocaleHelper instance;
}
