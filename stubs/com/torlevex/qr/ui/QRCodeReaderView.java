// Stand-in for com.torlevex.qr.ui.QRCodeReaderView (the QR scanning module, which reads codes from
// the camera with ML Kit and is not served): a view that keeps the state the location screens give
// it and shows their messages, but opens no camera, so no code is ever read from it.
package com.torlevex.qr.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlevex.qr.model.QRConfigErrors;

public class QRCodeReaderView extends FrameLayout {
    /**
     * The screen that receives the reader's events; screens set it under one of three names.
     */
    public QrReaderListener listener;
    public QrReaderListener readerListener;
    public QrReaderListener resultListener;
    public int mode;
    public int scanMode;
    public QRConfigErrors configErrors;
    public View progressView;
    public boolean isProcessing;
    public Activity activity;
    public final TextView messageView;
    // The scan hint and the runnable that shows it again after hintDelay; no hint is set here.
    public View hintView;
    public Runnable showRunnable;
    public long hintDelay;
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Events of the reader. Screens implement the ones they handle.
     */
    public interface QrReaderListener {
        default void onQrReady() {
        }

        default void onQrReaderReady() {
        }

        default void onQrIdle() {
        }

        default void onQrReaderStopped() {
        }

        default void onScanFinished() {
        }

        default void onScanCancelled() {
        }

        default void onQrNotFound() {
        }

        default void onQrResult(String result) {
        }

        default void onQRRead(String qrText) {
        }

        default void onQrRetry(String scannedCountry, String type, String storeKey, String qrAction) {
        }

        default void onQrDataRead(String countryCode, String cityId, String areaId, String storeId) {
        }

        default void onScanResult(String outletName, String countryCode, String outletId, String areaCode) {
        }

        default void submitAddress(String key, String orderType, String storeId, String qbiReference) {
        }

        default void onQrAlert(String title, String message, String positive, String negative, QrResultListener listener) {
        }

        default void showConfirmDialog(String city, String address, String storeId, String qbiReference, QrResultListener listener) {
        }

        default void onShowMessage(String title, String message) {
        }

        default void onChangeCountryClicked() {
        }
    }

    /**
     * Answer to a QR alert the reader shows through its screen.
     */
    public interface QrResultListener {
        void onPositive();

        void onNegative();

        default void onConfirmed() {
            onPositive();
        }

        default void onDismissed() {
            onNegative();
        }

        default void onAccept() {
            onPositive();
        }

        default void onDecline() {
            onNegative();
        }
    }

    public final void logEvent(String action, String label, String value) {
    }

    // Starting and stopping the reader: without a camera the view only remembers its activity.

    public final void startCamera(Activity activity, boolean permissionDenied, Object scanConfig) {
        this.activity = activity;
    }

    public final void startCamera(Activity activity) {
        this.activity = activity;
    }

    public final void startScanning(Activity activity, boolean permissionDenied, Object scanConfig) {
        this.activity = activity;
    }

    public final void showScanner(Activity activity) {
        this.activity = activity;
    }

    public final void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public final void resumeScanning(Activity activity) {
        this.activity = activity;
    }

    public final void stopCamera() {
        isProcessing = false;
    }

    public final void stopScanning() {
        stopCamera();
    }

    public final void release() {
        stopCamera();
        activity = null;
    }

    public final void releaseCamera() {
        release();
    }

    /**
     * An image picked for upload would be decoded here; there is no decoder, so nothing is read.
     */
    public final void handleActivityResult(int requestCode, Intent data) {
    }

    // Messages the screens show on the reader

    public final void showError(int pickup, int driveThru, int dineIn, int carhop, String orderType, String country, String language) {
        setMessage(orderType);
    }

    public final void showErrorMessage(int pickup, int driveThru, int dineIn, int carhop, String orderType, String country, String language) {
        setMessage(orderType);
    }

    public final void showResult(int pickup, int driveThru, int dineIn, int carhop, String orderType, String country, String language) {
        setMessage(orderType);
    }

    public final void showInvalidCode(String code) {
        setMessage(code);
    }

    public final void showManualCode(String code) {
        setMessage(code);
    }

    public final void showManualError(String error) {
        setMessage(error);
    }

    public final void showInvalidStore(String code) {
        setMessage(code);
    }

    public final void showScanMessage(String message) {
        setMessage(message);
    }

    public final void setQrCode(String code) {
        setMessage(code);
    }

    public final void setMessage(String message) {
        messageView.setText(message);
    }
}
