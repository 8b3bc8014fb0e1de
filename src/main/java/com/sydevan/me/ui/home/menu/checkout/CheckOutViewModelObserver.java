package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.atobsp.NoonpayRetryData;

import app.core.common.shared.support.internal.CheckOutViewModel;

/**
 * Moves request results into the checkout view model, picked by kind: 1 is the payment retry,
 * whose data becomes a retry event and whose failure a failure event.
 */
public final class CheckOutViewModelObserver implements Observer<Object> {
    public final CheckOutViewModel viewModel;
    public final int kind;

    public CheckOutViewModelObserver(CheckOutViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        switch (kind) {
            case 1:
            default:
                if (result.isSuccessful()) {
                    viewModel.noonpayRetryEvent.setValue(new Event<>((NoonpayRetryData) result.getData()));
                } else {
                    viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                return;
        }
    }
}
