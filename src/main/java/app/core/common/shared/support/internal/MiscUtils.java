package app.core.common.shared.support.internal;

import java.util.HashMap;

/**
 * Small string and map helpers.
 */
public final class MiscUtils {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Puts four resource ids into the map, each under the key given after it.
     */
    public static void putEntries(int firstId, HashMap map, String firstKey, int secondId, String secondKey, int thirdId, String thirdKey, int fourthId, String fourthKey) {
        map.put(firstKey, firstId);
        map.put(secondKey, secondId);
        map.put(thirdKey, thirdId);
        map.put(fourthKey, fourthId);
    }
}
