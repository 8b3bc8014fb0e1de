// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzil (ML Kit barcode scanning, not
// served): a log record; nothing sends it anywhere.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzil {
    private final zzgu builder;

    private zzil(zzgu builder) {
        this.builder = builder;
    }

    public static zzil zzc(zzgu builder) {
        return new zzil(builder);
    }
}
