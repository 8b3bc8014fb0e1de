// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzij (ML Kit barcode scanning, not
// served): the scanner options as logged, the formats asked for.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.List;

public final class zzij {
    private final List<zzig> formats;

    zzij(List<zzig> formats) {
        this.formats = formats;
    }
}
