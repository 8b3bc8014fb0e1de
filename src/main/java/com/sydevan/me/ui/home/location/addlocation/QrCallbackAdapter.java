package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;
import com.torlevex.qr.ui.QRCodeReaderView;

/**
 * Connects a dialog to the QR reader: confirm calls onConfirmed, and dismiss calls onDismissed
 * only if a listener is set. It forwards the QR alert dialog buttons to the reader's result
 * listener.
 */
public final class QrCallbackAdapter implements DialogUtils.DialogCallback {
    public final QRCodeReaderView.QrResultListener listener;

    public QrCallbackAdapter(QRCodeReaderView.QrResultListener qrResultListener) {
        this.listener = qrResultListener;
    }

    @Override
    public final void onPositive() {
        this.listener.onConfirmed();
    }

    /**
     * A null listener makes this a no-op.
     */
    @Override
    public final void onNegative() {
        QRCodeReaderView.QrResultListener qrResultListener = this.listener;
        if (qrResultListener != null) {
            qrResultListener.onDismissed();
        }
    }
}
