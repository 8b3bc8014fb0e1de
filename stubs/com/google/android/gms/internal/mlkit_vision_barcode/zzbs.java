// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzbs (ML Kit barcode scanning, not
// served): builds one logged scanner event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzbs {
    private int count;
    private zzbu options;
    private zzge type;

    public zzbs zza(zzbu options) {
        this.options = options;
        return this;
    }

    public zzbs zzb(int count) {
        this.count = count;
        return this;
    }

    public zzbs zzc(zzge type) {
        this.type = type;
        return this;
    }

    public zzbs zzd() {
        return this;
    }
}
