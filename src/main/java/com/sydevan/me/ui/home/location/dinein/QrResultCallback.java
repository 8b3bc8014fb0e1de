/*
 * Adapts a two-button dialog to the QR reader's result listener: the positive button accepts, and
 * the negative button declines unless no listener was given.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.util.DialogUtils;
import com.torlevex.qr.ui.QRCodeReaderView;

public final class QrResultCallback implements DialogUtils.DialogCallback {
    public final QRCodeReaderView.QrResultListener callback;

    public QrResultCallback(QRCodeReaderView.QrResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive() {
        callback.onAccept();
    }

    @Override
    public void onNegative() {
        if (callback != null) callback.onDecline();
    }
}
