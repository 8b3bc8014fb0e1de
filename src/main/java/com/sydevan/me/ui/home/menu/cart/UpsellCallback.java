/*
 * Adapts a suggestions network response into the add-ons result that the cart observes, writing
 * the result LiveData once per response. On success the suggested products are copied into a new
 * list wrapped in an AddOnsCartItem. On failure the failure response is forwarded with FAILURE
 * status and no data.
 */
package com.sydevan.me.ui.home.menu.cart;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.data.model.suggestion.SuggestionModel;

import java.util.ArrayList;

import app.core.common.shared.support.internal.CartViewModel;

/**
 * Turns the upsell suggestions of the cart's first product into the add-ons row of the cart. A
 * failure is passed on as it is.
 */
public final class UpsellCallback extends NetworkCallback<SuggestionModel> {
    public final CartViewModel repository;
    public final MutableLiveData<Result<AddOnsCartItem>> result;

    public UpsellCallback(CartViewModel repository, MutableLiveData<Result<AddOnsCartItem>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public final void onResponse(Result<SuggestionModel> response) {
        // LiveData.setValue must be called on the main thread, so onResponse has to be delivered
        // there.
        if (!response.isSuccessful()) {
            result.setValue(new Result<>(null, response.getFailureResponse(), Result.Status.FAILURE));
            return;
        }
        // addAll copies the products into a new ArrayList, so the posted AddOnsCartItem does not
        // hold the response's own list object.
        ArrayList<ProductDbDto> addOns = new ArrayList<>();
        // A successful response with no data or no product list still posts an AddOnsCartItem,
        // holding an empty list.
        if (response.getData() != null && response.getData().getProductDbDtoList() != null) {
            addOns.addAll(response.getData().getProductDbDtoList());
        }
        result.setValue(new Result<>(new AddOnsCartItem(addOns)));
    }
}
