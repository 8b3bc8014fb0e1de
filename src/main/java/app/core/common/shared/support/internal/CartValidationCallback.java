/*
 * Network callback for cart validation that receives a validation result, saves the returned
 * updated-at value through the controller's preferences when the response succeeded with data, and
 * then publishes the whole result to the LiveData, so observers see failures too.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import androidx.lifecycle.MutableLiveData;

public final class CartValidationCallback extends NetworkCallback<CartValidationResModel> {
    public final MutableLiveData callback;
    public final CartController cartController;

    public CartValidationCallback(CartController controller, MutableLiveData fragment) {
        this.cartController = controller;
        this.callback = fragment;
    }

    @Override
    public final void onResponse(Result<CartValidationResModel> response) {
        // Both checks are needed because a successful result may still carry null data, and
        // getUpdatedAt would then throw.
        if (response.isSuccessful() && response.getData() != null)
            cartController.dataSource.preferences.saveCartUpdatedAt(response.getData().getUpdatedAt());
        callback.setValue(response);
    }
}
