/*
 * Reacts to each Firestore document update for a one-click checkout. A parsed record stops the
 * countdown's timer and wait, then either redirects to a payment URL or completes the placed order
 * on the checkout screen. Any listener error hides the loader and shows the error's message. The
 * countdown's callback is cast to CheckOutFragment, so it must be one.
 */
package app.core.common.shared.support.internal;

import android.text.TextUtils;

import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.torlevex.arc.model.OneClickDataInfo;

public final class OneClickDataListener implements EventListener {
    public final CheckoutCountdown countdown;
    public OneClickDataListener(CheckoutCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        DocumentSnapshot snapshot = (DocumentSnapshot) value;
        // A null snapshot, a missing document or a null parsed object skips straight to the error check.
        if (snapshot != null && snapshot.exists()) {
            OneClickDataInfo oneClickDataInfo = snapshot.toObject(OneClickDataInfo.class);
            if (oneClickDataInfo != null) {
                // Both countdown pieces are cancelled as soon as a record parses, even when
                // neither branch below fires.
                countdown.cancelTimer();
                countdown.cancelWait();
                // A non-empty redirect URL takes priority over lightning pay; with no URL and
                // lightning pay off, nothing further happens.
                if (!TextUtils.isEmpty(oneClickDataInfo.getNoonpayRedirectionUrl())) {
                    OnOrderActionListener onOrderActionListener = countdown.callback;
                    if (onOrderActionListener != null) {
                        ((CheckOutFragment) onOrderActionListener).handleNoonpayRedirect(oneClickDataInfo.getNoonpayRedirectionUrl());
                    }
                } else if (oneClickDataInfo.getLightningPayEnable()) {
                    OnOrderActionListener onOrderActionListener2 = countdown.callback;
                    if (onOrderActionListener2 != null) {
                        CheckOutFragment checkOutFragment = (CheckOutFragment) onOrderActionListener2;
                        checkOutFragment.hideLoader();
                        Data data = checkOutFragment.checkoutData;
                        // Without stored checkout data the loader is hidden but no order is
                        // handled.
                        if (data != null) {
                            checkOutFragment.handleOrderPlaced(data);
                        }
                    }
                }
            }
        }
        // This check is independent of the data branch, so an update carrying both data and an
        // error runs both paths.
        if (firebaseFirestoreException != null) {
            OnOrderActionListener onOrderActionListener3 = countdown.callback;
            if (onOrderActionListener3 != null) {
                String message = firebaseFirestoreException.getMessage();
                CheckOutFragment checkOutFragment2 = (CheckOutFragment) onOrderActionListener3;
                checkOutFragment2.hideLoader();
                checkOutFragment2.showError(checkOutFragment2.getView(), message);
            }
        }
    }
}
