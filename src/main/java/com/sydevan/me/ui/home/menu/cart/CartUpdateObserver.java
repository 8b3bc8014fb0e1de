/*
 * Updates the cart screen from three LiveData streams, picked by the index given at construction.
 * Index 0 turns a loading event into isLoading true, index 1 shows the savings amount, and any
 * other index takes the upsell add-ons result. The add-ons branch stores the add-ons on both the
 * fragment and its cart adapter and logs a list-view analytics event at most once. It then
 * resubmits the whole cart to the adapter on success and failure alike, so the list reflects the
 * current add-ons.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.os.Bundle;
import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.ProductDetailViewModel;

public final class CartUpdateObserver implements LiveDataObserver {

    /**
     * Selects the branch in onChanged: 0 for loading, 1 for savings, and any other value for
     * add-ons.
     */
    public final int index;
    public final CartFragment fragment;

    public CartUpdateObserver(CartFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        switch (index) {
            case 0: {
                Event<Boolean> booleanEvent = (Event<Boolean>) result;
                if (booleanEvent != null && !booleanEvent.isAlreadyHandled()) {
                    // Only TRUE is ever set here. The event's own value is not read, so an event
                    // carrying false still starts loading.
                    this.fragment.cartViewModel.isLoading.setValue(Boolean.TRUE);
                }
                return;
            }
            case 1: {
                Event<Float> floatEvent = (Event<Float>) result;
                if (floatEvent != null && !floatEvent.isAlreadyHandled()) {
                    final float savings = floatEvent.getData();

                    // The text changes only for positive savings. A zero keeps the previous text,
                    // while visibility below follows the VAT flag and hides a zero amount.
                    if (savings > 0) {
                        fragment.tvSaved.setText(String.format(AppStrings.Companion.getInstance(App.instance).getString(R.string.you_saved),
                                CartTextUtils.formatPrice(savings), AppComponent.getInstance().menuRepository.getStoredString()));
                    }
                    // Visibility is decided only when the last validation returned cart items;
                    // otherwise tvSaved keeps its current visibility.
                    if (fragment.validationResponse != null && fragment.validationResponse.getItems() != null && fragment.validationResponse.getItems().size() > 0) {
                        // The label shows only with VAT flag 1 and positive savings. For example,
                        // savings 3.5 with flag 1 shows it, while flag 0 or savings 0 hides it.
                        if (PrefManager.getInstance().getVatEnabled() == 1 && savings > 0) {
                            fragment.tvSaved.setVisibility(View.VISIBLE);
                        } else {
                            fragment.tvSaved.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
            default: {
                Result addOnsResult = (Result) result;
                // On success the add-ons replace the previous ones on both the fragment and the
                // adapter, even when the data is null.
                if (addOnsResult.isSuccessful()) {
                    AddOnsCartItem data = (AddOnsCartItem) addOnsResult.getData();
                    fragment.addOnsCartItem = data;
                    fragment.cartAdapter.addOnsCartItem = data;
                    // upsellViewLogged makes the list-view event fire at most once per fragment
                    // instance, and only for a non-empty add-on list. Later results update the
                    // adapter without logging.
                    if (!fragment.upsellViewLogged && data != null && data.getAddOns() != null
                            && fragment.addOnsCartItem.getAddOns().size() > 0) {
                        fragment.upsellViewLogged = true;
                        ProductDetailViewModel offerViewModel = fragment.loyaltyOfferViewModel;
                        List<ProductDbDto> addOns = fragment.addOnsCartItem.getAddOns();
                        String currency = offerViewModel.repository.appComponent.menuRepository.getStoredString();
                        ArrayList<Bundle> items = new ArrayList<>();
                        for (int i = 0; i < addOns.size(); i++) {
                            // Special price wins over the final price when one is set
                            float price = addOns.get(i).getSpecialPrice() > 0.0F ? addOns.get(i).getSpecialPrice()
                                    : addOns.get(i).getFinalPrice();
                            // Each add-on becomes one item bundle. The index is 1-based, so the
                            // third add-on gets index 3.
                            Bundle item = new Bundle();
                            item.putString("item_id", String.valueOf(addOns.get(i).getId()));
                            item.putString("item_name", addOns.get(i).getName());
                            item.putString("item_category", String.valueOf(addOns.get(i).getCatId()));
                            item.putString("item_brand", "acme");
                            // The float price is widened to double. A special price of 0 falls
                            // back to the final price, so special 0 with final 12.5 logs 12.5.
                            item.putDouble("price", price);
                            item.putString("currency", currency);
                            item.putString("item_list_name", "upsell");
                            item.putLong("index", i + 1L);
                            items.add(item);
                            addOns.get(i).getId();
                            addOns.get(i).getName();
                        }
                        // The list-level bundle repeats the currency and list name and carries the
                        // per-item bundles under items.
                        Bundle params = new Bundle();
                        params.putString("currency", currency);
                        params.putParcelableArrayList("items", items);
                        params.putString("item_list_name", "upsell");
                        AnalyticsTracker.logEvent("view_item_list", "Menu", params);
                    }
                } else if (fragment.addOnsCartItem == null) {
                    fragment.cartAdapter.addOnsCartItem = null;
                }
                // This runs after success and failure alike, so the adapter always rebuilds from
                // the fragment's current cart, coupon, validation, free items, go-green and
                // loyalty values.
                fragment.cartAdapter.submitItems(fragment.cartItems, fragment.addOnsCartItem, fragment.couponCode,
                        fragment.validationResponse, fragment.selectedFreeItems, fragment.cartViewModel.instructionModel,
                        fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.rewardsOfferViewModel.isLoyaltyUser(),
                        fragment.potentialEarning);
                return;
            }
        }
    }
}
