// Stand-in for com.google.firebase.firestore.util.Assert (Cloud Firestore, not served): internal
// checks that fail with an AssertionError.
package com.google.firebase.firestore.util;

public class Assert {
    private Assert() {
    }

    // Throws; the return type lets a caller write `throw fail(...)`.
    public static AssertionError fail(String messageFormat, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(messageFormat, args));
    }

    public static void hardAssert(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw fail(messageFormat, args);
        }
    }
}
