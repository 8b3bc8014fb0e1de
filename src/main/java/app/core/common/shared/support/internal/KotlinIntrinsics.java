package app.core.common.shared.support.internal;

/**
 * The two Kotlin runtime checks the converted code calls that the Kotlin library keeps to itself
 * (`check` is inline-only, Intrinsics' sanitizeStackTrace is not public); the other checks are
 * called on kotlin.jvm.internal.Intrinsics directly.
 */
public final class KotlinIntrinsics {

    public static void check(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Drops the stack frames above the named class, so the exception points at the caller.
     */
    public static <T extends Throwable> T sanitizeStackTrace(String classNameToDrop, T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        StackTraceElement[] newStackTrace = new StackTraceElement[stackTrace.length - lastIntrinsic - 1];
        System.arraycopy(stackTrace, lastIntrinsic + 1, newStackTrace, 0, newStackTrace.length);
        throwable.setStackTrace(newStackTrace);
        return throwable;
    }
}
