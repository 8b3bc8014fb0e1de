package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;
import com.torlevex.qr.ui.QRCodeReaderView;

/**
 * Forwards the QR alert dialog buttons to the reader's result listener.
 */
public final class QrCallbackAdapter implements DialogUtils.DialogCallback {

    public final QRCodeReaderView.QrResultListener listener;

    public QrCallbackAdapter(QRCodeReaderView.QrResultListener callback) {
        this.listener = callback;
    }

    @Override
    public void onPositive() {
        listener.onPositive();

    }

    /**
     * A null listener makes this a no-op.
     */
    @Override
    public void onNegative() {
        QRCodeReaderView.QrResultListener qrResultListener = this.listener;
        if (qrResultListener != null)
            qrResultListener.onNegative();

    }
}
