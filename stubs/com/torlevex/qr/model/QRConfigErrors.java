// Stand-in for com.torlevex.qr.model.QRConfigErrors (the QR scanning module, which scans through
// the camera with ML Kit and is not served): the error texts of the scanner's configuration,
// handed from the screens to the reader view as one value.
package com.torlevex.qr.model;

public class QRConfigErrors {
}
