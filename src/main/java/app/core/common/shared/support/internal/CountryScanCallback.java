/*
 * Serves two unrelated callbacks with one class, reading its four Object fields as different types
 * depending on which method runs. As an Rx Consumer, accept ignores the emitted value and asks an
 * order status repository to fetch into two LiveData holders for a stored country code. As a
 * FlagListener, onFlagChanged reads a URI's countryid parameter and either loads that country's
 * settings through the presenter's scan view or reports straight to another FlagListener. The
 * fields must hold the types that the called method expects, or its casts throw.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import android.net.Uri;

import com.torlevex.qr.ui.QRCodeReaderView;
import com.torlevex.qr.ui.QrLinkPresenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CountryScanCallback implements Consumer<Object>, FlagListener {
    public final Object onSuccess;
    public final Object data;
    public final Object owner;
    public final Object countryCode;

    public CountryScanCallback(Object owner, Object onSuccess, Object  data, Object  countryCode) {
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.data = data;
        this.countryCode = countryCode;
    }

    @Override
    public void accept(Object value) {
        // The emitted value is not used; only the stored fields drive the fetch.
        OrderStatusRepository repository = (OrderStatusRepository) owner;
        MutableLiveData _tracker = (MutableLiveData) onSuccess;
        MutableLiveData _spanString = (MutableLiveData) data;
        String code = (String) this.countryCode;
        repository.fetchOrderStatus(_tracker, _spanString, false, code, true);
    }

    @Override
    public void onFlagChanged(boolean success) {
        QrLinkPresenter presenter = (QrLinkPresenter) owner;
        AtomicBoolean allowPickLocationOnMap = (AtomicBoolean) onSuccess;
        Uri uri = (Uri) data;
        FlagListener globalUiNotifier = (FlagListener) countryCode;
        // On success the map-pick flag is set first. A present, non-null countryid loads settings;
        // a present parameter with a null value reports false; an absent one reports true.
        if (success) {
            allowPickLocationOnMap.set(true);
            if (uri.getQueryParameterNames().contains("countryid")) {
                String configuredCountryId = uri.getQueryParameter("countryid");
                if (configuredCountryId != null) {
                    QrLinkPresenter.ScanView qrView = presenter.scanView;
                    // getClass() throws NullPointerException for a null notifier before the
                    // settings listener is built.
                    globalUiNotifier.getClass();
                    ((QRCodeReaderView) qrView).settingsViewModel.loadCountrySettings(configuredCountryId, new SettingsSuccessListener(globalUiNotifier, 13));
                } else {
                    globalUiNotifier.onFlagChanged(false);
                }
            } else {
                globalUiNotifier.onFlagChanged(true);
            }
        } else {
            // On failure an absent or empty countryid reports false and any other value loads
            // settings with the failure listener, so an empty value is treated as absent here,
            // while the success path checks only for null.
            if (NetworkUtils.isNullOrEmpty(uri.getQueryParameter("countryid"))) {
                globalUiNotifier.onFlagChanged(false);
            } else {
                String configuredCountryId2 = uri.getQueryParameter("countryid");
                if (configuredCountryId2 != null) {
                    QrLinkPresenter.ScanView qrView2 = presenter.scanView;
                    globalUiNotifier.getClass();
                    ((QRCodeReaderView) qrView2).settingsViewModel.loadCountrySettings(configuredCountryId2, new SettingsFailureListener(globalUiNotifier, 11));
                } else {
                    globalUiNotifier.onFlagChanged(false);
                }
            }
        }
    }
}
