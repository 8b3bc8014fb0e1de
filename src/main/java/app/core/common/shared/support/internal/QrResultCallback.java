/*
 * Implements three callback interfaces: dialog answers go to a QR reader's result listener,
 * onChanged decides what becomes of a scanned QR value, and run decides whether to post an order
 * ETA message. Each method casts the four generic fields differently, so an instance must be built
 * with the values its intended method expects, and any other call fails with ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderEtaMessageConfig;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.preference.PrefManager;
import com.google.gson.Gson;
import com.torlevex.qr.ui.QRCodeReaderView;
import com.torlevex.qr.ui.QrLinkPresenter;
import com.sydevan.me.util.DialogUtils;
import io.reactivex.functions.Action;

/**
 * This class backs three unrelated callbacks. onChanged casts the fields to QR-scan types and
 * run casts them to order-ETA types, so the constructor arguments decide which method may be
 * called.
 */
public final class QrResultCallback implements Action, BooleanCallback, DialogUtils.DialogCallback {
    public final Object owner;
    public final Object data;
    public final Object liveData;
    public final boolean flag;

    /**
     * For onChanged pass the upload flag, a QrLinkPresenter, the raw scanned string and a fallback
     * string; for run pass the skip flag, a CheckoutOrderHistory, a SavedAddress and a
     * MutableLiveData.
     */
    public QrResultCallback(boolean flag, Object owner, Object data, Object liveData) {
        this.owner = owner;
        this.data = data;
        this.flag = flag;
        this.liveData = liveData;
    }

    /**
     * Answers of the QR alert dialog go to the reader's result listener.
     */
    public QrResultCallback(QRCodeReaderView.QrResultListener listener) {
        // Only owner is set, so an instance made here serves only onPositive and onNegative.
        this(false, listener, null, null);
    }

    @Override
    public void onPositive() {
        ((QRCodeReaderView.QrResultListener) this.owner).onPositive();
    }

    @Override
    public void onNegative() {
        ((QRCodeReaderView.QrResultListener) this.owner).onNegative();
    }

    @Override
    public void onChanged(boolean accepted) {
        QrLinkPresenter scanner = (QrLinkPresenter) this.owner;
        String rawValue = (String) this.data;
        String fallbackValue = (String) this.liveData;
        boolean fromUpload = this.flag;
        if (accepted) {
            // getClass() throws NullPointerException if the presenter is null, before any other
            // work is done.
            scanner.getClass();
            String qrValue = QrLinkPresenter.extractLink(rawValue);
            Uri uri = Uri.parse(qrValue);
            // The lowercased copy is used only to read countryid, so a parameter written as
            // countryId or COUNTRYID is found too.
            Uri lowerUri = Uri.parse(qrValue.toLowerCase());
            if (uri == null || uri.getScheme() == null || uri.getScheme().equals("app.adjust.com") || uri.getScheme().equals("YOUR_APP_SUBDOMAIN.adj.st")) {
            }
            // The value goes back to the reader when it has no scheme, uses the app's own scheme,
            // or lacks a valid country id; only an outside link with a valid country id reaches
            // openCountryLink.
            if (uri.getScheme() == null || uri.getScheme().equals(scanner.appScheme) || !NetworkUtils.isValid(lowerUri.getQueryParameter("countryid"))) {
                QrLinkPresenter.ScanView listener = scanner.scanView;
                // Without a scan view the method returns without delivering the value.
                if (listener != null) {
                    QRCodeReaderView qRCodeReaderView = (QRCodeReaderView) listener;
                    View view = qRCodeReaderView.progressView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    if (qRCodeReaderView.resultListener != null) {
                        if (fromUpload) {
                            qRCodeReaderView.logEvent("ValidQR", "UploadImage", qrValue);
                        } else {
                            qRCodeReaderView.logEvent("ValidQR", "QRScan", qrValue);
                        }
                        qRCodeReaderView.resultListener.onQrResult(qrValue);
                    }
                    qRCodeReaderView.isProcessing = false;
                    return;
                }
                return;
            }
            scanner.openCountryLink(fromUpload);
            return;
        }
        // A rejected code goes to handleInvalidCode with the fallback string instead of the raw
        // value.
        scanner.handleInvalidCode(fallbackValue, fromUpload);
    }

    @Override
    public void run() {
        CheckoutOrderHistory orderHistory = (CheckoutOrderHistory) this.owner;
        MutableLiveData fetchOrderEtaMessageForActiveOrders = (MutableLiveData) this.liveData;
        SavedAddress orderMode = (SavedAddress) this.data;
        orderHistory.getClass();
        // The stored config is read only when an order mode exists, its delivery type is not 2 and
        // flag is false; otherwise null is posted.
        if (orderMode != null && orderMode.getDeliveryType() != 2 && !this.flag) {
            PrefManager prefManager = orderHistory.dataSource.prefManager;
            prefManager.getClass();
            OrderEtaMessageConfig orderEtaMessageConfig = null;
            try {
                // A missing preference passes null to Gson, which returns null, so an absent
                // config and an unreadable one both end as null.
                orderEtaMessageConfig = new Gson().fromJson(
                        prefManager.preferences.getString("ORDER_ETA_MESSAGE_CONFIG", null),
                        OrderEtaMessageConfig.class);
            } catch (Exception ignored) {
                // an unreadable stored config is treated as missing
            }
            // Every check must pass: the config enabled, message and eta present with non-empty
            // localization data, and the current order mode enabled in it.
            if (orderEtaMessageConfig != null && orderEtaMessageConfig.getEnabled() &&
                    orderEtaMessageConfig.getMessage() != null && orderEtaMessageConfig.getEta() != null &&
                    !CartTextUtils.isEmpty(orderEtaMessageConfig.getMessage().getLocalizationData()) &&
                    !CartTextUtils.isEmpty(orderEtaMessageConfig.getEta().getLocalizationData()) && orderEtaMessageConfig.isCurrentOrderModeEnabled(orderMode)) {
                // Each path posts exactly one Event, so observers always hear back, whether or not
                // a message applies.
                fetchOrderEtaMessageForActiveOrders.postValue(new Event<>(orderEtaMessageConfig));
            } else {
                fetchOrderEtaMessageForActiveOrders.postValue(new Event<>(null));
            }
        } else {
            fetchOrderEtaMessageForActiveOrders.postValue(new Event<>(null));
        }
    }
}
