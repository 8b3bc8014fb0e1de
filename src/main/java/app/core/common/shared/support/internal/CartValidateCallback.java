package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * Passes the cart validation result into liveData; the finished call is no longer pending, and a
 * successful result is kept as the cart's last validation.
 */
public final class CartValidateCallback extends NetworkCallback<CartValidationResModel> {
    public final CartViewModel repository;
    public final MutableLiveData<Result<CartValidationResModel>> liveData;

    public CartValidateCallback(CartViewModel repository, MutableLiveData<Result<CartValidationResModel>> liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<CartValidationResModel> result) {
        repository.validateCartCall = null;
        if (result.isSuccessful()) {
            repository.cartValidation = result.getData();
        }
        liveData.setValue(result);
    }
}
