// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzge (ML Kit barcode scanning, not
// served): the kind of a logged scanner event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public enum zzge {
    UNKNOWN_EVENT,
    ON_DEVICE_BARCODE_LOAD,
    ON_DEVICE_BARCODE_DETECT,
    ON_DEVICE_BARCODE_CLOSE
}
