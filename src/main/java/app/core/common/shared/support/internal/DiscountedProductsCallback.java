/*
 * Forwards each discounted-products response into a LiveData.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class DiscountedProductsCallback extends NetworkCallback<DiscountItemResponse> {
    public final MutableLiveData<Result<DiscountItemResponse>> liveData;

    public DiscountedProductsCallback(MutableLiveData<Result<DiscountItemResponse>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<DiscountItemResponse> result) {
        // setValue must run on the main thread and delivers the result to active observers at
        // once, unlike postValue.
        liveData.setValue(result);
    }
}
