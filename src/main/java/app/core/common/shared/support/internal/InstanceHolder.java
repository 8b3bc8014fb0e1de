package app.core.common.shared.support.internal;

/**
 * Holds a shared instance of this class.
 */
public final class InstanceHolder {
    public static InstanceHolder instance;
}
