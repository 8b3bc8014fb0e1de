// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzig (ML Kit barcode scanning,
// not served): the formats a scanner is asked to find.
package com.google.android.gms.internal.mlkit_vision_barcode;

public enum zzig {
    CODE_128,
    CODE_39,
    CODE_93,
    CODABAR,
    DATA_MATRIX,
    EAN_13,
    EAN_8,
    ITF,
    QR_CODE,
    UPC_A,
    UPC_E,
    PDF417,
    AZTEC
}
