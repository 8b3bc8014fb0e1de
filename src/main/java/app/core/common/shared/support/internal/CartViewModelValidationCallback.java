/*
 * Handles the response to a cart-validation request. When the result succeeds and carries data, it
 * saves the server's cart updated-at time through the owning view model's repository preferences.
 * It then passes the whole result, successful or not, to the LiveData it was built with.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import androidx.lifecycle.MutableLiveData;

public final class CartViewModelValidationCallback extends NetworkCallback<CartValidationResModel> {
    public final CartViewModel owner;
    public final MutableLiveData payload;

    public CartViewModelValidationCallback(final CartViewModel cartViewModel, final MutableLiveData resultLiveData) {
        super();
        this.owner = cartViewModel;
        this.payload = resultLiveData;
    }

    @Override
    public final void onResponse(Result<CartValidationResModel> cartValidationResModelResult) {
        // The time is saved before the result is published, so observers reached through setValue
        // already see the new value. A failed or data-less result leaves the stored time
        // unchanged.
        if (cartValidationResModelResult.isSuccessful() && cartValidationResModelResult.getData() != null)
            this.owner.repository.prefManager.saveCartUpdatedAt(cartValidationResModelResult.getData().getUpdatedAt());
        this.payload.setValue(cartValidationResModelResult);
    }
}
