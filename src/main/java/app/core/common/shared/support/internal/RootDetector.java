/*
 * Looks for signs of a rooted device using two independent tests. One checks whether any package
 * in a given list is installed; the other checks whether a named binary exists under any directory
 * SuPathProvider returns. Both tests scan every candidate instead of stopping at the first hit,
 * log each match, and return true if at least one was found.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class RootDetector {
    public final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    /**
     * Looks up each name with getPackageInfo. A package that is not installed throws
     * NameNotFoundException and leaves the result unchanged, and an empty list returns false.
     */
    public final boolean hasRootManagementApp(ArrayList arrayList) {
        Iterator<String> it;
        boolean found;
        PackageManager packageManager = this.context.getPackageManager();
        boolean detected = false;
        Iterator<String> it2 = ((ArrayList<String>) arrayList).iterator();
        while (it2.hasNext()) {
            String packageName = it2.next();
            try {
                packageManager.getPackageInfo(packageName, 0);
                ColumnIndexUtil.logDebug(packageName + " ROOT management app detected!");
                it = it2;
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
                it = it2;
                found = detected;
            }
            detected = found;
            it2 = it;
        }
        return detected;
    }

    public static boolean hasSuBinary(String binaryName) {
        String[] paths = SuPathProvider.getPaths();
        int length = paths.length;
        int i = 0;
        boolean found = false;
        while (i < length) {
            String path = paths[i];
            i++;
            // The logged string joins path and name directly, while the existence check uses
            // File(path, name), which puts a separator between them.
            String binaryPath = path + binaryName;
            if (new File(path, binaryName).exists()) {
                ColumnIndexUtil.logError(binaryPath + " binary detected!");
                found = true;
            }
        }
        return found;
    }
}
