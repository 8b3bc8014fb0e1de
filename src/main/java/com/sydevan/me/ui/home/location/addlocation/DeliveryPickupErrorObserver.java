/*
 * LiveData observer for the delivery/pickup screen that runs one of two handlers chosen by kind.
 * Kind 0 takes a failure Event, hides the progress dialog and routes the FailureResponse by its
 * code to a message dialog, a confirm dialog or the fragment's general failure handling. Any other
 * kind stores a QRConfigErrors value on the QR code view.
 */
package com.sydevan.me.ui.home.location.addlocation;

import app.core.common.shared.support.internal.PickupConflictCallback;
import app.core.common.shared.support.internal.PickupErrorCallback;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.util.DialogUtils;
import com.torlevex.qr.model.QRConfigErrors;

import app.shared.core.common.support.util.LiveDataObserver;

public final class DeliveryPickupErrorObserver implements LiveDataObserver {

    public final int kind;
    public final DeliveryPickupFragment fragment;

    public DeliveryPickupErrorObserver(DeliveryPickupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast straight to QRConfigErrors, so this observer must be attached only to
        // a source of that type.
        if (kind != 0) {
            fragment.qrCodeView.configErrors = (QRConfigErrors) value;
        } else {
            Event event = (Event) value;
            // A null or already handled event is ignored, and the progress dialog is left as it
            // is.
            if (event != null && !event.isAlreadyHandled()) {
                fragment.hideProgressDialog();
                FailureResponse data = (FailureResponse) event.getData();
                if (data != null) {
                    // Code 411 opens a message dialog and 409 a confirm dialog, each with a
                    // callback bound to this fragment. Any other code, for example 500, goes to
                    // handleFailure. A null payload is dropped.
                    if (data.getCode() == 411) {
                        String message = data.getMessage();
                        DialogUtils.showMessageDialog(fragment.getActivity(), new PickupErrorCallback(fragment), message);
                    } else if (data.getCode() == 409) {
                        String message = data.getMessage();
                        DialogUtils.showConfirmDialog(fragment.getActivity(), new PickupConflictCallback(fragment), message);
                    } else {
                        fragment.handleFailure(data);
                    }
                }
            }
        }
    }
}
