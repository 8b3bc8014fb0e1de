/*
 * Holds fixed lookup tables from integer codes to constants of the ML Kit internal barcode
 * classes, and turns the format bit mask of a BarcodeScannerOptions into a zzij. The two
 * SparseArrays map format flags and value-type numbers to zzhc and zzhd constants. legacyFormats
 * maps the same format flags to zzig constants, and it is the only table toBarcodeOptions reads.
 * Static initializers fill every table once, when the class loads, and all of them stay public and
 * mutable.
 */
package app.core.common.shared.support.internal;

import android.util.SparseArray;

import com.google.android.gms.internal.mlkit_vision_barcode.zzaq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzhc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzhd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzig;
import com.google.android.gms.internal.mlkit_vision_barcode.zzii;
import com.google.android.gms.internal.mlkit_vision_barcode.zzij;

import java.util.HashMap;
import java.util.Map;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;

public final class BarcodeFormatMapper {

  /**
   * Keys are single-bit format flags, plus -1 for an unknown format; a key that is not present
   * makes get return null.
   */
  public static final SparseArray<zzhc> barcodeFormats = new SparseArray<>();
  /**
   * Keys run from 0 to 12 with no gaps, and 0 is the unknown type.
   */
  public static final SparseArray<zzhd> valueTypes = new SparseArray<>();

  static {
    barcodeFormats.put(-1, zzhc.FORMAT_UNKNOWN);
    barcodeFormats.put(0x001, zzhc.FORMAT_CODE_128);
    barcodeFormats.put(0x002, zzhc.FORMAT_CODE_39);
    barcodeFormats.put(0x004, zzhc.FORMAT_CODE_93);
    barcodeFormats.put(0x008, zzhc.FORMAT_CODABAR);
    barcodeFormats.put(0x010, zzhc.FORMAT_DATA_MATRIX);
    barcodeFormats.put(0x020, zzhc.FORMAT_EAN_13);
    barcodeFormats.put(0x040, zzhc.FORMAT_EAN_8);
    barcodeFormats.put(0x080, zzhc.FORMAT_ITF);
    barcodeFormats.put(0x100, zzhc.FORMAT_QR_CODE);
    barcodeFormats.put(0x200, zzhc.FORMAT_UPC_A);
    barcodeFormats.put(0x400, zzhc.FORMAT_UPC_E);
    barcodeFormats.put(0x800, zzhc.FORMAT_PDF417);
    barcodeFormats.put(0x1000, zzhc.FORMAT_AZTEC);
  }

  static {
    valueTypes.put(0, zzhd.TYPE_UNKNOWN);
    valueTypes.put(1, zzhd.TYPE_CONTACT_INFO);
    valueTypes.put(2, zzhd.TYPE_EMAIL);
    valueTypes.put(3, zzhd.TYPE_ISBN);
    valueTypes.put(4, zzhd.TYPE_PHONE);
    valueTypes.put(5, zzhd.TYPE_PRODUCT);
    valueTypes.put(6, zzhd.TYPE_SMS);
    valueTypes.put(7, zzhd.TYPE_TEXT);
    valueTypes.put(8, zzhd.TYPE_URL);
    valueTypes.put(9, zzhd.TYPE_WIFI);
    valueTypes.put(10, zzhd.TYPE_GEO);
    valueTypes.put(11, zzhd.TYPE_CALENDAR_EVENT);
    valueTypes.put(12, zzhd.TYPE_DRIVER_LICENSE);
  }

  // Maps format bit flags to zzig values.
  public static final HashMap<Integer, zzig> legacyFormats =
      new HashMap<>();

  static {
    legacyFormats.put(0x001, zzig.CODE_128);
    legacyFormats.put(0x002, zzig.CODE_39);
    legacyFormats.put(0x004, zzig.CODE_93);
    legacyFormats.put(0x008, zzig.CODABAR);
    legacyFormats.put(0x010, zzig.DATA_MATRIX);
    legacyFormats.put(0x020, zzig.EAN_13);
    legacyFormats.put(0x040, zzig.EAN_8);
    legacyFormats.put(0x080, zzig.ITF);
    legacyFormats.put(0x100, zzig.QR_CODE);
    legacyFormats.put(0x200, zzig.UPC_A);
    legacyFormats.put(0x400, zzig.UPC_E);
    legacyFormats.put(0x800, zzig.PDF417);
    legacyFormats.put(0x1000, zzig.AZTEC);
  }

  public static zzij toBarcodeOptions(BarcodeScannerOptions detectorOptions) {
    zzaq<zzig> identifiedFormats = new zzaq<>();
    // Example: a mask of 0x120 sets bits 0x100 and 0x020, so the loop below adds QR_CODE and
    // EAN_13 and nothing else.
    int bitMask = detectorOptions.getSupportedFormats();
    // A mask of 0 selects every format.
    if (bitMask == 0) {
      identifiedFormats.zze(legacyFormats.values());
    } else {
      // Each key has exactly one bit set, so a key matches when its bit is in the mask. Bits with
      // no key, such as 0x2000, are ignored, and a mask made only of such bits leaves the
      // collection empty. Entries are added in HashMap iteration order, which is unspecified.
      for (Map.Entry<Integer, zzig> entry : legacyFormats.entrySet()) {
        if ((bitMask & entry.getKey()) != 0) {
          identifiedFormats.zzd(entry.getValue());
        }
      }
    }
    // The gathered formats are handed to zzii through zza, and zzb builds the zzij that is
    // returned.
    zzii options = new zzii();
    options.zza(identifiedFormats.zzf());
    return options.zzb();
  }
}
