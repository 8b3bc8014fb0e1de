// Stand-in for com.torlevex.qr.model.QRConfigErrors (the QR scanning module, not in the tree): the
// messages the reader shows for its failures. The location screens only pass it on to the reader.
package com.torlevex.qr.model;

public class QRConfigErrors {
}
