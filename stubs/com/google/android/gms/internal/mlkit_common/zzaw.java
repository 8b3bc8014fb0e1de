// Stand-in for com.google.android.gms.internal.mlkit_common.zzaw (ML Kit common, not served): adds a
// second failure to the first as a suppressed one.
package com.google.android.gms.internal.mlkit_common;

public final class zzaw {
    private zzaw() {
    }

    public static void zza(Throwable throwable, Throwable suppressed) {
        if (throwable != suppressed) {
            throwable.addSuppressed(suppressed);
        }
    }
}
