package app.core.common.shared.support.internal;

/**
 * Logs barcode-scanner events with the options it was made with (the scanning library is not
 * served).
 */
public class BarcodeScannerLogger {
    public final Object loggingOptions;

    public BarcodeScannerLogger(Object loggingOptions) {
        this.loggingOptions = loggingOptions;
    }
}
