/*
 * Copies each result from an observed verification LiveData into the checkout view model's
 * verifyOtpResult, so observers of the view model receive it.
 */
package app.core.main.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;

import app.core.common.shared.support.internal.CheckOutViewModel;

/**
 * Passes each verification result on to the checkout view model's verifyOtpResult.
 */
public final class OtpVerifiedObserver implements Observer<Result> {
    public final CheckOutViewModel viewModel;

    public OtpVerifiedObserver(CheckOutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Result result) {
        // Observers are called on the main thread, which setValue requires.
        viewModel.verifyOtpResult.setValue(result);
    }
}
