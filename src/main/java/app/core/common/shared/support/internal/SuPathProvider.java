package app.core.common.shared.support.internal;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Directories where an su binary may be found: the usual install places, then every directory of
 * the PATH environment variable not already listed.
 */
public final class SuPathProvider {

    public static final String[] SU_PATHS = {
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/cache/",
            "/data/",
            "/dev/"
    };

    public static String[] getPaths() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(SU_PATHS));
        String sysPaths = System.getenv("PATH");
        if (sysPaths == null || sysPaths.isEmpty()) {
            return paths.toArray(new String[0]);
        }
        for (String path : sysPaths.split(":")) {
            // Each entry ends with a slash, like the fixed ones, so duplicates are found.
            if (!path.endsWith("/")) {
                path = path + '/';
            }
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
        return paths.toArray(new String[0]);
    }
}
