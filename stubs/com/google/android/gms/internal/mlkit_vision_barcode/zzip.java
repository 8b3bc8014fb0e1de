// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzip (ML Kit barcode scanning, not
// served): makes the log record for one scanner event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public interface zzip {
    zzil zza(Object options, int count, zzge type);
}
