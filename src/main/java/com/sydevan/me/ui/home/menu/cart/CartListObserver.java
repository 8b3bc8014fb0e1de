/*
 * Observes two LiveData streams for the cart screen, chosen by type. Type 0 takes a
 * go-green-removed Event, and when its Boolean data is true it marks the fragment and calls its
 * removal handler. Any other type takes the cart list itself. It stores the list on the fragment,
 * toggles the filled or empty layout, and resubmits the adapter. It then pushes the list into the
 * screen view model and the shared cart repository, may request optional go-green config and
 * delivery charges, and logs a one-time analytics event when a limited-offer product is in the
 * cart.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.GoGreenRequest;
import app.shared.core.common.support.util.LiveDataObserver;
import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;

public final class CartListObserver implements LiveDataObserver {
    public final int type;
    public final CartFragment fragment;

    public CartListObserver(CartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CartFragment fragment = this.fragment;
        switch (type) {
            case 0:
                Event event = (Event) obj;
                // The Boolean is unboxed, so the event must carry non-null data; only true
                // triggers removal.
                if (event != null && !event.isAlreadyHandled() && (Boolean) event.getData()) {
                    fragment.goGreenRemoved = true;
                    fragment.onGoGreenRemoved();
                }
                return;
            default:
                // A null list is ignored entirely, leaving the previous cartItems and the UI as
                // they were.
                List value = (List) obj;
                if (value != null) {
                    fragment.cartItems = value;
                    // An empty cart shows the empty container and hides the list, the edit button
                    // and the cart bar. The count observer does the same
                    // when the count is 0.
                    if (value.size() == 0) {
                        fragment.rvCart.setVisibility(View.GONE);
                        fragment.clEmptyErrorContainer.setVisibility(View.VISIBLE);
                        fragment.tvEdit.setVisibility(View.GONE);
                        fragment.clCart.setVisibility(View.GONE);

                    } else {
                        fragment.rvCart.setVisibility(View.VISIBLE);
                        fragment.clEmptyErrorContainer.setVisibility(View.GONE);
                        fragment.tvEdit.setVisibility(View.VISIBLE);
                        fragment.clCart.setVisibility(View.VISIBLE);
                        // Delivery instructions load only when the pending flag is set and the
                        // SHOW_DELIVERY_INSTRUCTIONS preference is true, using the cart id of the
                        // first entry; the flag is then cleared. If the preference is false, the
                        // flag stays set and is checked again on the next list.
                        if (fragment.pendingDeliveryInstructions && fragment.cartViewModel.repository.dataManager.prefManager.preferences.getBoolean("SHOW_DELIVERY_INSTRUCTIONS", false)) {
                            fragment.cartViewModel.loadInstructions(((CartUiDto) value.get(0)).getCart().getId(), true);
                            fragment.pendingDeliveryInstructions = false;
                        }
                    }
                    // Runs for empty lists too, after the visibility change, with the fragment's
                    // current coupon, validation, free items, instructions and go-green state.
                    fragment.cartAdapter.submitItems(fragment.cartItems, fragment.addOnsCartItem, fragment.couponCode, fragment.validationResponse, fragment.selectedFreeItems, fragment.cartViewModel.instructionModel, fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.rewardsOfferViewModel.isLoyaltyUser(), fragment.potentialEarning);
                    CartScreenViewModel viewModel = fragment.cartViewModel;
                    // The same list goes to three places, the screen view model, the repository
                    // field and the repository subject, so all three hold the same list.
                    viewModel.cartItems.setValue(value);
                    CartViewModel repository = viewModel.repository2;
                    repository.cartItems = value;
                    repository.cartItemsSubject.setValue(value);
                    //Go green
                    if (fragment.isGoGreenRequired()) {
                        fragment.showGoGreen();
                    }
                    fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
                    // The config request and the delivery charge fetch run only while go-green is
                    // available and checkout has not been dismissed.
                    if (fragment.goGreenAvailable && !fragment.checkoutDismissed) {
                        // request the optional go green config for the products in the cart
                        CartScreenViewModel goGreenViewModel = fragment.cartViewModel;
                        CartViewModel goGreenRepository = goGreenViewModel.repository2;
                        // A new holder is made for each list update and passed to GoGreenRequest,
                        // so each request has its own source.
                        MutableLiveData result = new MutableLiveData<>();
                        // An empty cart sends no request and adds no source, but delivery
                        // charges are still fetched.
                        if (value.size() > 0) {
                            AppComponent dataManager = goGreenRepository.dataManager;
                            ApiServiceManager apiManager = dataManager.apiServiceManager;
                            ArrayList productIds = new ArrayList<>();
                            // Product ids are taken from each entry's product; for example,
                            // entries for products 12 and 40 send productIds [12, 40] along with
                            // the stored menuId.
                            for (CartUiDto dto : (List<CartUiDto>) value) {
                                productIds.add(Integer.valueOf(dto.getProductDbDto().getId()));
                            }
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("menuId", dataManager.prefManager.getMenuId());
                            params.put("productIds", productIds);
                            apiManager.apiService.getOptionalGoGreenConfig(params).enqueue(new GoGreenRequest(result));
                            // The response reaches goGreenEvent through this observer when the
                            // callback fills result; the source is then removed.
                            goGreenViewModel.goGreenEvent.addSource(result, response -> {
                                goGreenViewModel.goGreenEvent.removeSource(result);
                                Result<OptionalGoGreenConfig> goGreenResult = (Result<OptionalGoGreenConfig>) response;
                                // Failed or null results are dropped and goGreenEvent is left
                                // unchanged; a success wraps the data in a new Event.
                                if (goGreenResult != null && goGreenResult.isSuccessful()) {
                                    goGreenViewModel.goGreenEvent.setValue(new Event<>(goGreenResult.getData()));
                                }
                            });
                        }
                        fragment.fetchDeliveryCharges();
                    }

                    //Track Cart View
                    if (!fragment.cartViewTracked && value.size() > 0) {

                        fragment.cartViewTracked = true;

                        StringBuilder productDetails = new StringBuilder();

                        boolean isLimitedProduct = false;
                        // Builds an ID, Qty and Price group for each product, separated by commas
                        // with no trailing separator; for example, two products give "ID:5, Qty:2,
                        // Price:10, ID:7, Qty:1, Price:3".
                        for (int i = 0; i < value.size(); i++) {
                            ProductDbDto productDbDto = ((CartUiDto) value.get(i)).getCart().getProductDbDto();

                            // A product counts as a limited offer only when getLimitedOffer
                            // returns exactly 1.
                            if (productDbDto.getLimitedOffer() == 1) {
                                isLimitedProduct = true;
                            }
                            if (value.size() - 1 == i) {

                                productDetails
                                        .append("ID:")
                                        .append(productDbDto.getId())
                                        .append(", ")
                                        .append("Qty:")
                                        .append(productDbDto.getQty())
                                        .append(", ")
                                        .append("Price:")
                                        .append(productDbDto.getFinalPrice());
                            } else {
                                productDetails
                                        .append("ID:")
                                        .append(productDbDto.getId())
                                        .append(", ")
                                        .append("Qty:")
                                        .append(productDbDto.getQty())
                                        .append(", ")
                                        .append("Price:")
                                        .append(productDbDto.getFinalPrice())
                                        .append(", ");
                            }
                        }

                        //track only if any of limited offer product in cart
                        if (isLimitedProduct) {
                            // Any exception from tracking is swallowed, so the cart update carries
                            // on.
                            try {
                                AnalyticsTracker.trackEvent("LimitedOfferCart", "CartScreen", null, productDetails.toString(), DateUtils2.getCurrentTimestamp());
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
