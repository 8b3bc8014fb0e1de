package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

/**
 * Hands a coupon validation result to the screen as an event, and a failure to its state feed.
 */
public final class ValidationSourceObserver implements Observer<Result<CartValidationResModel>> {
    public final DealsViewModel viewModel;
    public final int kind;

    public ValidationSourceObserver(DealsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Result<CartValidationResModel> result) {
        if (result.isSuccessful()) {
            viewModel.couponValidationLiveData.setValue(new Event<>(result.getData()));
        } else {
            viewModel.stateLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
