package app.core.common.shared.support.internal;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.qr.model.QRConfigErrors;

/**
 * The QR scanning state of a location screen: the message the reader shows, the reader's failure
 * messages, whether the camera permission was refused for good, and the country and language the
 * reader is set up with. Each screen reads it under its own names.
 */
public final class ScanViewModel extends ViewModel {
    public final AppComponent component;

    /** The message the reader shows while scanning. */
    public final MutableLiveData<String> scanMessage = new MutableLiveData<>();
    public final MutableLiveData<String> qrState = scanMessage;
    public final MutableLiveData<String> cameraStateLive = scanMessage;
    public final MutableLiveData<String> location = scanMessage;

    /** The reader's messages for its failures. */
    public final MutableLiveData<QRConfigErrors> scanErrors = new MutableLiveData<>();
    public final MutableLiveData<QRConfigErrors> permissionState = scanErrors;
    public final MutableLiveData<QRConfigErrors> qrResultLive = scanErrors;
    public final MutableLiveData<QRConfigErrors> failureEvent = scanErrors;

    public boolean cameraPermissionDenied;

    public ScanViewModel(AppComponent component) {
        this.component = component;
    }

    /**
     * The scan message comes from QR_SCAN_MESSAGE; without one the reader shows none.
     */
    public final void loadConfig() {
        scanMessage.setValue(component.prefManager.prefs.getString("QR_SCAN_MESSAGE", ""));
    }

    public final void loadErrors() {
        scanErrors.setValue(new QRConfigErrors());
    }

    public final void loadScanConfig() {
        loadConfig();
    }

    public final void loadCameraConfig() {
        loadConfig();
    }

    public final void initialize() {
        loadConfig();
    }

    public final void startScanSession() {
        loadErrors();
    }

    public final void startQrObserving() {
        loadErrors();
    }

    public final void setup() {
        loadErrors();
    }

    // Whether the camera permission was refused without asking again.

    public final void setCameraPermissionDenied(boolean denied) {
        cameraPermissionDenied = denied;
    }

    public final void setPermissionBlocked(boolean denied) {
        setCameraPermissionDenied(denied);
    }

    public final void setCameraPermissionGranted(boolean denied) {
        setCameraPermissionDenied(denied);
    }

    public final boolean isCameraPermissionDenied() {
        return cameraPermissionDenied;
    }

    public final boolean isPermissionDenied() {
        return cameraPermissionDenied;
    }

    public final boolean isPermanentlyDenied() {
        return cameraPermissionDenied;
    }

    // The country and language the reader is set up with.

    public final String getAppConfigKey() {
        return PrefManager.getCountry();
    }

    public final String getScanConfigKey() {
        return getAppConfigKey();
    }

    public final String getScanCountry() {
        return getAppConfigKey();
    }

    public final String getCountryCode() {
        return getAppConfigKey();
    }

    public final String getAppConfigValue() {
        return PrefManager.getLanguage();
    }

    public final String getScanConfigValue() {
        return getAppConfigValue();
    }

    public final String getScanLanguage() {
        return getAppConfigValue();
    }

    public final String getAppVersion() {
        return getAppConfigValue();
    }

    /**
     * Records a code the reader read: its four parts, in the order the reader gives them.
     */
    public final void submitScan(String first, String second, String third, String fourth) {
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", "QrScanned");
        bundle.putString("EventLabel", first);
        bundle.putString("Country", second);
        bundle.putString("StoreId", third);
        bundle.putString("Reference", fourth);
        AnalyticsLogger.logEvent("ScanQR", "Location", bundle);
    }

    public final void updateQrResult(String first, String second, String third, String fourth) {
        submitScan(first, second, third, fourth);
    }

    public final void retryQrScan(String first, String second, String third, String fourth) {
        submitScan(first, second, third, fourth);
    }
}
