// Stand-in for com.google.mlkit.vision.barcode.BarcodeScannerOptions (ML Kit barcode scanning, not
// served): the barcode formats a scanner looks for, as a bit mask (0: all of them).
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    private final int supportedFormats;

    private BarcodeScannerOptions(int supportedFormats) {
        this.supportedFormats = supportedFormats;
    }

    public int getSupportedFormats() {
        return supportedFormats;
    }

    public static class Builder {
        private int barcodeFormats = 0;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            barcodeFormats = format;
            for (int more : moreFormats) {
                barcodeFormats |= more;
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(barcodeFormats);
        }
    }
}
