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

    public final boolean hasRootManagementApp(ArrayList arrayList) {
        Iterator<String> it;
        boolean z;
        PackageManager packageManager = this.context.getPackageManager();
        boolean z2 = false;
        Iterator<String> it2 = ((ArrayList<String>) arrayList).iterator();
        while (it2.hasNext()) {
            String str = it2.next();
            try {
                packageManager.getPackageInfo(str, 0);
                ColumnIndexUtil.logDebug(str + " ROOT management app detected!");
                it = it2;
                z = true;
            } catch (PackageManager.NameNotFoundException e) {
                it = it2;
                z = z2;
            }
            z2 = z;
            it2 = it;
        }
        return z2;
    }

    public static boolean hasSuBinary(String str) {
        String[] paths = SuPathProvider.getPaths();
        int length = paths.length;
        int i = 0;
        boolean z = false;
        while (i < length) {
            String str2 = paths[i];
            i++;
            String binaryPath = str2 + str;
            if (new File(str2, str).exists()) {
                ColumnIndexUtil.logError(binaryPath + " binary detected!");
                z = true;
            }
        }
        return z;
    }
}
