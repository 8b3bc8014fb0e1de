package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.promotions.PromotionModel;

import androidx.lifecycle.MutableLiveData;

/**
 * Takes a promotions page: a successful page moves the controller on to the next one, and every
 * result is handed to the source.
 */
public final class PromotionCallback extends NetworkCallback<PromotionModel> {
    public final CartController controller;
    public final MutableLiveData<Result<PromotionModel>> source;

    public PromotionCallback(CartController controller, MutableLiveData<Result<PromotionModel>> source) {
        this.controller = controller;
        this.source = source;
    }

    @Override
    public final void onResponse(Result<PromotionModel> result) {
        if (result.isSuccessful() && result.getData() != null) {
            controller.page = result.getData().getNextPage();
        }
        source.setValue(result);
    }
}
