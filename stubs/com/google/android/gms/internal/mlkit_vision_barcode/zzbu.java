// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzbu (ML Kit barcode scanning, not
// served): the options part of a logged scanner event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzbu {
}
