package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and state checks the converted Kotlin code calls, each under the names its callers
 * use. They throw the same exceptions as the Kotlin runtime checks they stand for.
 */
public final class KotlinIntrinsics {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void check(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static void checkNotNull(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void checkNotNull(Object object, String message) {
        Intrinsics.checkNotNull(object, message);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String stringPlus(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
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
