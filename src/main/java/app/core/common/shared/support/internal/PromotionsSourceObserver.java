/*
 * Splits a promotions Result between two feeds on DealsViewModel. A success puts its data on
 * promotionsLiveData as it is; a failure puts its FailureResponse on stateLiveData, wrapped in an
 * Event.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.promotions.PromotionModel;

/**
 * Hands a loaded promotions page to the screen's feed, and a failure to its state feed.
 */
public final class PromotionsSourceObserver implements Observer<Result<PromotionModel>> {
    public final DealsViewModel viewModel;
    public final int kind;

    public PromotionsSourceObserver(DealsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Result<PromotionModel> result) {
        // LiveData calls onChanged on the main thread, which setValue needs.
        if (result.isSuccessful()) {
            viewModel.promotionsLiveData.setValue(result.getData());
        } else {
            viewModel.stateLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
