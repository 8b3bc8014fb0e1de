// Stand-in for com.torlevex.qr.ui.QRCodeReaderView (the QR scanning module over the camera, not in
// the tree): a view that keeps what the screens set on it and shows its state, with no camera (a
// dark plain area where its picture would be); a store number that names no store, or a store
// without the screen's order mode, is said in a toast. No code is ever read, so the listeners are
// never called from here.
package com.torlevex.qr.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.kfc.me.R;

import com.torlevex.qr.model.QRConfigErrors;

import java.util.HashMap;

import app.core.common.shared.support.internal.CountryScanCallback;
import app.core.common.shared.support.internal.FlagListener;

public class QRCodeReaderView extends FrameLayout implements QrLinkPresenter.ScanView {
    public QrReaderListener listener;
    public QrReaderListener readerListener;
    public int mode;
    public int scanMode;
    public QRConfigErrors configErrors;
    /** The last message, code or error text the screen asked to show. */
    public String message;
    public boolean scanning;
    public final CountrySettings settingsViewModel = new CountrySettings();
    // The scan hint and the runnable that shows it again after hintDelay; no hint is set here.
    public android.view.View hintView;
    public Runnable showRunnable;
    public long hintDelay;
    // What a read code is reported through; no code is ever read here.
    public android.view.View progressView;
    public QrReaderListener resultListener;
    public boolean isProcessing;

    public void logEvent(String action, String label, String value) {
    }
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    // where the camera picture would be: a dark plain area, on which the screen's white scan title reads
    {
        setBackgroundColor(Color.DKGRAY);
    }

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCamera(Activity activity, boolean permissionDenied, HashMap<String, Object> appConfig) {
        scanning = !permissionDenied;
    }

    public void startCamera(Activity activity) {
        scanning = true;
    }

    public void startScanning(Activity activity, boolean permissionDenied, HashMap<String, Object> appConfig) {
        startCamera(activity, permissionDenied, appConfig);
    }

    public void resumeScanning(Activity activity) {
        startCamera(activity);
    }

    public void showScanner(Activity activity) {
        startCamera(activity);
    }

    public void attachActivity(Activity activity) {
        startCamera(activity);
    }

    public void stopCamera() {
        scanning = false;
    }

    public void stopScanning() {
        stopCamera();
    }

    public void release() {
        stopCamera();
    }

    public void releaseCamera() {
        stopCamera();
    }

    public void handleActivityResult(int requestCode, Intent data) {
    }

    /** The chosen store offers no orderType (the mode whose flag is 1): the reader says so. */
    public void showError(int carhop, int driveThru, int dineIn, int pickup, String orderType, String country, String language) {
        say(getContext().getString(R.string.home_store_mode_unavailable, orderType));
    }

    public void showErrorMessage(int carhop, int driveThru, int dineIn, int pickup, String orderType, String country, String language) {
        showError(carhop, driveThru, dineIn, pickup, orderType, country, language);
    }

    public void showResult(int carhop, int driveThru, int dineIn, int pickup, String orderType, String country, String language) {
        showError(carhop, driveThru, dineIn, pickup, orderType, country, language);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Keeps the message and shows it in a toast, as the reader tells the user. */
    private void say(String text) {
        setMessage(text);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showScanMessage(String message) {
        setMessage(message);
    }

    /** A typed or scanned store number that names no store: the reader says so. */
    public void showInvalidStore(String code) {
        say(getContext().getString(R.string.home_store_number_unknown));
    }

    public void showInvalidCode(String code) {
        showInvalidStore(code);
    }

    /** A typed store number the screen found no store for: its text, or with none the reader's. */
    public void showManualError(String text) {
        say(text != null ? text : getContext().getString(R.string.home_store_number_unknown));
    }

    public void showManualCode(String code) {
        showInvalidStore(code);
    }

    public void setQrCode(String code) {
        setMessage(code);
    }

    /**
     * The reader's settings for a country. None can be loaded without the module, so the
     * listener always hears false.
     */
    public static class CountrySettings {
        public void loadCountrySettings(String countryId, FlagListener listener) {
            listener.onFlagChanged(false);
        }
    }

    /**
     * The answer to a question the reader put to the user. Listeners implement one of the names
     * of each answer; the first leads to the second.
     */
    public interface QrResultListener {
        default void onPositive() {
            onAccept();
        }

        default void onAccept() {
            onConfirmed();
        }

        default void onConfirmed() {
        }

        default void onNegative() {
            onDecline();
        }

        default void onDecline() {
            onDismissed();
        }

        default void onDismissed() {
        }
    }

    /**
     * What the reader tells its screen. Screens implement one of the names of each call; the others
     * lead to it.
     */
    public interface QrReaderListener {
        default void startResolution(Intent intent) {
            openIntent(intent);
        }

        default void openIntent(Intent intent) {
            onResolutionRequired(intent);
        }

        default void onResolutionRequired(Intent intent) {
            startIntent(intent);
        }

        default void startIntent(Intent intent) {
        }

        default void handleCameraPermission(boolean showRationale) {
            requestCameraPermission(showRationale);
        }

        default void requestCameraPermission(boolean showRationale) {
        }

        default void onCountryFlagCheck(String countryCode, FlagListener listener) {
            checkCountryCode(countryCode, listener);
        }

        default void checkCountryCode(String countryCode, FlagListener listener) {
            resolveAddress(countryCode, listener);
        }

        default void resolveAddress(String countryCode, FlagListener listener) {
        }

        default void onCountryScan(String scannedCountryCode, CountryScanCallback callback) {
            checkCountryScan(scannedCountryCode, callback);
        }

        default void checkCountryScan(String scannedCountryCode, CountryScanCallback callback) {
            onCountryScanned(scannedCountryCode, callback);
        }

        default void onCountryScanned(String scannedCountryCode, CountryScanCallback callback) {
            resolveCoordinates(scannedCountryCode, callback);
        }

        default void resolveCoordinates(String scannedCountryCode, CountryScanCallback callback) {
        }

        default void onFailureAction(String title, String message) {
            onOperationalError(title, message);
        }

        default void onOperationalError(String title, String message) {
            showMessage(title, message);
        }

        default void showMessage(String title, String message) {
            onShowMessage(title, message);
        }

        default void onShowMessage(String title, String message) {
        }

        default void onDeepLinkReceived(String url) {
            handleDeepLink(url);
        }

        default void handleDeepLink(String url) {
        }

        default void onQRRead(String qrText) {
            onQrResult(qrText);
        }

        default void onQrResult(String qrText) {
        }

        default void onScanResult(String first, String second, String third, String fourth) {
            onQrDataRead(first, second, third, fourth);
        }

        default void onQrDataRead(String first, String second, String third, String fourth) {
            submitAddress(first, second, third, fourth);
        }

        default void submitAddress(String first, String second, String third, String fourth) {
        }

        default void onQrRetry(String scannedCountry, String type, String storeKey, String qrAction) {
        }

        default void onQrReady() {
            onQrReaderReady();
        }

        default void onQrReaderReady() {
        }

        default void onQrIdle() {
            onQrReaderStopped();
        }

        default void onQrReaderStopped() {
            onScanFinished();
        }

        default void onScanFinished() {
        }

        default void onQrNotFound() {
            onScanCancelled();
        }

        default void onScanCancelled() {
        }

        default void onReset() {
        }

        default void onDismissed() {
            onDropDownDismissed();
        }

        default void onDropDownDismissed() {
        }

        default void onOperationalPositive() {
        }

        default void onChangeCountryClicked() {
        }

        default void onQrAlert(String title, String message, String positive, String negative, QrResultListener listener) {
            showConfirmDialog(title, message, positive, negative, listener);
        }

        default void showConfirmDialog(String title, String message, String positive, String negative, QrResultListener listener) {
        }
    }
}
