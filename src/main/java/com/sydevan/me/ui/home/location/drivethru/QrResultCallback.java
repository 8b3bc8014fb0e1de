/*
 * Adapts a QR reader result listener to the dialog callback interface, so the buttons of the
 * onQrAlert dialog are forwarded to the reader.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.util.DialogUtils;
import com.torlevex.qr.ui.QRCodeReaderView;

public final class QrResultCallback implements DialogUtils.DialogCallback {
    public final QRCodeReaderView.QrResultListener listener;

    public QrResultCallback(QRCodeReaderView.QrResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike onNegative, this does no null check, so the listener must be non-null whenever the
     * positive button can be pressed.
     */
    @Override
    public final void onPositive() {
        listener.onPositive();
    }

    @Override
    public final void onNegative() {
        QRCodeReaderView.QrResultListener listener = this.listener;
        if (listener != null) {
            listener.onNegative();
        }
    }
}
