/*
 * Dispatches each encode call on its BarcodeFormat to a matching ZXing writer. The four-argument
 * form forwards to the five-argument form with null hints. The five-argument form creates a new
 * writer on every call and hands it all arguments unchanged, so nothing is shared between calls.
 * Formats with no case here throw IllegalArgumentException.
 */
package app.core.common.shared.support.internal;

import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import com.google.zxing.EncodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Picks the writer for the requested barcode format and delegates encoding to it.
 */
public final class MultiFormatBarcodeWriter implements Writer {

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height) throws WriterException {
        // Null hints leave every option to the chosen writer's defaults.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {

        Writer writer;
        // A null format throws NullPointerException here, before any writer is created.
        switch (format) {
            case EAN_8:
                writer = new EAN8Writer();
                break;
            case UPC_E:
                writer = new UPCEWriter();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case QR_CODE:
                writer = new QRCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case PDF_417:
                writer = new PDF417Writer();
                break;
            case CODABAR:
                writer = new CodaBarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            default:
                // Reached by formats such as MAXICODE; the message names the format, for example
                // No encoder available for format MAXICODE.
                throw new IllegalArgumentException("No encoder available for format " + format);
        }

        // The same format is passed on, so the chosen writer sees the format it was picked for;
        // encoding errors surface as that writer's WriterException.
        return writer.encode(contents, format, width, height, hints);
    }

}
