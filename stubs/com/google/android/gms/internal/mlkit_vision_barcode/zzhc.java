// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzhc (ML Kit barcode scanning,
// not served): the barcode formats its logging names.
package com.google.android.gms.internal.mlkit_vision_barcode;

public enum zzhc {
    FORMAT_UNKNOWN,
    FORMAT_CODE_128,
    FORMAT_CODE_39,
    FORMAT_CODE_93,
    FORMAT_CODABAR,
    FORMAT_DATA_MATRIX,
    FORMAT_EAN_13,
    FORMAT_EAN_8,
    FORMAT_ITF,
    FORMAT_QR_CODE,
    FORMAT_UPC_A,
    FORMAT_UPC_E,
    FORMAT_PDF417,
    FORMAT_AZTEC
}
