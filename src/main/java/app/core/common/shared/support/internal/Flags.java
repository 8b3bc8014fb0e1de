package app.core.common.shared.support.internal;

/**
 * Request state kept for the life of the process.
 */
public final class Flags {

    public static boolean firstTimeRequest;
}
