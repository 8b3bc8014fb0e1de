// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzhd (ML Kit barcode scanning,
// not served): the barcode value types its logging names.
package com.google.android.gms.internal.mlkit_vision_barcode;

public enum zzhd {
    TYPE_UNKNOWN,
    TYPE_CONTACT_INFO,
    TYPE_EMAIL,
    TYPE_ISBN,
    TYPE_PHONE,
    TYPE_PRODUCT,
    TYPE_SMS,
    TYPE_TEXT,
    TYPE_URL,
    TYPE_WIFI,
    TYPE_GEO,
    TYPE_CALENDAR_EVENT,
    TYPE_DRIVER_LICENSE
}
