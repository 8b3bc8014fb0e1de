/*
 * Offers a static helper that strips the directory part of a path and returns the file name.
 */
package com.pelrolia.sdk.common;

import android.text.TextUtils;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyGlobalAppUtil {
    public static final LoyaltyGlobalAppUtil INSTANCE;

    private LoyaltyGlobalAppUtil() {
    }

    // Returns the part of the path after its last '/'.
    public static final String getFileKey(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        String result;
        // An empty string is returned unchanged.
        if (!TextUtils.isEmpty(filePath)) {
            int startIndex;
            if (StringsKt.contains(filePath, "/", false)) {
                // Starts after the last slash. For "a/b/c.json", lastIndexOf gives 3, so the
                // result is "c.json". A path ending in "/" yields "".
                startIndex = filePath.lastIndexOf("/") + 1;
            } else {
                startIndex = 0;
            }

            result = filePath.substring(startIndex);
            Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).substring(startIndex)");
        } else {
            result = filePath;
        }

        return result;
    }

    static {
        LoyaltyGlobalAppUtil instance = new LoyaltyGlobalAppUtil();
        INSTANCE = instance;
    }
}
