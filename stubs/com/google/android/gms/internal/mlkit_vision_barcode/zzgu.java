// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzgu (ML Kit barcode scanning, not
// served): builds a log record from the logging options and an event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzgu {
    Object loggingOptions;
    zzbs event;

    public zzgu zzc(Object loggingOptions) {
        this.loggingOptions = loggingOptions;
        return this;
    }

    public zzgu zze(zzbs event) {
        this.event = event;
        return this;
    }
}
