// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzii (ML Kit barcode scanning, not
// served): builds the scanner options that logging records.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.List;

public final class zzii {
    private List<zzig> formats;

    public zzii zza(List<zzig> formats) {
        this.formats = formats;
        return this;
    }

    public zzij zzb() {
        return new zzij(formats);
    }
}
