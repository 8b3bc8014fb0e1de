/*
 * Applies a server cart validation to the cart screen and handles two related streams, with the
 * branch picked by the index given at construction. Index 0 handles a validation response: it
 * drops stale responses, requests upsell items, updates buttons and coupon and free-item state,
 * forwards the result to an open checkout screen, and syncs the cart once on a background
 * scheduler. Index 13 forwards an optional go-green config into the checkout state, and any other
 * index loads a product thumbnail. The two constructors set only one of fragment and viewModel, so
 * an index must be paired with the constructor whose field its branch reads.
 */
package com.sydevan.me.ui.home.menu.cart;

import androidx.fragment.app.Fragment;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils;
import com.bumptech.glide.Glide;
import com.kfc.me.R;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.ActionDispatcher;
import app.core.common.shared.support.internal.CartSyncTask;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.internal.ThrowableConsumer;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.SchedulerProvider;

public final class CartValidationObserver implements LiveDataObserver {

    public final int index;
    public final CartFragment fragment;
    /**
     * Set only by the second constructor. Index 13 reads it, while the other branches read
     * fragment.
     */
    public final CheckOutViewModel viewModel;

    public CartValidationObserver(CartFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
        this.viewModel = null;
    }

    public CartValidationObserver(CheckOutViewModel viewModel, int index) {
        this.index = index;
        this.fragment = null;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object result) {
        switch (index) {
            case 0: {
                // The response is ignored while the fragment is detached, because later steps need
                // its view lifecycle owner, activity and views.
                if (this.fragment.isAdded()) {
                    Event<CartValidationResModel> validationEvent = (Event<CartValidationResModel>) result;
                    if (validationEvent != null && !validationEvent.isAlreadyHandled()) {
                        CartValidationResModel validationResModel = validationEvent.getData();
                        // The pendingValidations queue is also cleared by the failure observer.
                        // poll removes the head entry as this response arrives.
                        final ArrayDeque<?> pendingRequests = this.fragment.pendingValidations;
                        pendingRequests.poll();
                        // Any entry left means another validation was queued after this one, so
                        // this response is stale. The queue is emptied and a fresh validation is
                        // started instead of applying it; with two entries queued, the first
                        // response leaves one and triggers the refresh.
                        if (pendingRequests.size() > 0) {
                            pendingRequests.clear();
                            if (fragment.showLoader) {
                                this.fragment.showLoader();
                            }
                            this.fragment.refreshCartValidation();
                            return;
                        }
                        this.fragment.fetchLoyaltyPotentialEarning(validationResModel, this.fragment.cartItems);
                        final List<ProductDbDto> products = validationResModel.getItems();
                        final CartScreenViewModel cartScreenViewModel = this.fragment.cartViewModel;
                        int productId = 0;
                        if (products != null && products.size() > 0) {
                            // The items list returned by the response is sorted by id, and the
                            // lowest id picks the upsell product: ids 42, 7 and 19 give 7. With no
                            // items, the request is sent with 0.
                            Collections.sort(products, (first, second) -> Integer.compare(first.getId(), second.getId()));
                            productId = products.get(0).getId();
                        }

                        // Request the upsell items for the first cart product
                        CartViewModel cartRepository = cartScreenViewModel.repository2;
                        // A new LiveData is made for each validation and observed with the view
                        // lifecycle owner, so delivery stops once the view is destroyed. Index 2
                        // sends the result to CartUpdateObserver's add-on branch.
                        MutableLiveData<Result<AddOnsCartItem>> upsellData = new MutableLiveData<>();
                        AppComponent appComponent = cartRepository.repository;
                        ApiServiceManager apiServiceManager = appComponent.apiServiceManager;
                        PrefManager prefManager = appComponent.prefManager;
                        int storeId = prefManager.getStoreId();
                        // The stored menu version falls back to v1 when none was saved.
                        String menuVersion = prefManager.preferences.getString("MENU_VERSION", "v1");
                        int languageId = prefManager.getLanguageId();
                        apiServiceManager.apiService.getUpsell(storeId, menuVersion, languageId, productId)
                                .enqueue(new UpsellCallback(cartRepository, upsellData));
                        upsellData.observe(fragment.getViewLifecycleOwner(), new CartUpdateObserver(fragment, 2));
                        // With showLoader set, the place-order button returns and the loader hides
                        // once a response is applied.
                        if (fragment.showLoader) {
                            fragment.showPlaceOrderButton();
                            fragment.hideLoader();
                        }

                        this.fragment.onCartValidated(false, validationResModel);
                        fragment.updateMinimumOrderText();
                        if (!CartTextUtils.isEmpty(fragment.couponCode)) {
                            // The coupon status passed on is valid when couponApplied is 1 and
                            // invalid for any other value.
                            cartScreenViewModel.applyCoupon(fragment.couponCode, (validationResModel.getCouponApplied() == 1) ? "valid" : "invalid", fragment.deal);
                        }

                        // A retry requested earlier is replayed here, once, as a click on the
                        // view-cart bar.
                        if (fragment.isRetryPending) {
                            fragment.isRetryPending = false;
                            fragment.clViewCart.performClick();
                        }

                        if (this.fragment.loyaltyOfferViewModel != null) {
                            this.fragment.loyaltyOfferViewModel.firstLaunch = true;
                        }
                        CartConstants.CouponValidationEnum couponValidationEnum;
                        // The coupon state is derived from the fragment's validationResponse
                        // field, not from validationResModel. No code or no response gives
                        // NO_COUPON and resets selectedIndex to 0.
                        if (CartTextUtils.isEmpty(this.fragment.couponCode) || this.fragment.validationResponse == null) {
                            cartScreenViewModel.selectedIndex = 0;
                            couponValidationEnum = CartConstants.CouponValidationEnum.NO_COUPON;
                        }
                        else {
                            final Deal dealResModel = PrefManager.getInstance().getDeal();
                            // couponApplied 1 gives VALID_COUPON. Otherwise, a stored deal flagged
                            // as surprise gives SURPRISE_INVLID_COUPON, and anything else gives
                            // INVALID_COUPON.
                            if(this.fragment.validationResponse.getCouponApplied() == 1) {
                                couponValidationEnum = CartConstants.CouponValidationEnum.VALID_COUPON;
                            }else  if(dealResModel != null && dealResModel.getIsSupriseCoupon()==1) {
                                couponValidationEnum = CartConstants.CouponValidationEnum.SURPRISE_INVLID_COUPON;
                            }else {
                                couponValidationEnum = CartConstants.CouponValidationEnum.INVALID_COUPON;
                            }

                            // selectedIndex follows the deal's loyalty status; without a deal it
                            // keeps its previous value.
                            if (this.fragment.validationResponse.getDeal() != null) {
                                cartScreenViewModel.selectedIndex = this.fragment.validationResponse.getDeal().getLoyaltyStatus();
                            }
                        }
                        // Either invalid outcome clears the cached and selected free items and
                        // redraws the cart with no free-item selection.
                        if(couponValidationEnum==CartConstants.CouponValidationEnum.INVALID_COUPON || couponValidationEnum==CartConstants.CouponValidationEnum.SURPRISE_INVLID_COUPON){
                            AppComponent.getInstance().menuRepository.cachedFreeItems = null;
                            this.fragment.selectedFreeItems = null;
                            this.fragment.cartAdapter.submitItems(this.fragment.cartItems,this.fragment.addOnsCartItem, this.fragment.couponCode, this.fragment.validationResponse, null, cartScreenViewModel.instructionModel, this.fragment.goGreenConfig,this.fragment.optionalGoGreenConfig,this.fragment.rewardsOfferViewModel.isLoyaltyUser(),this.fragment.potentialEarning);
                        }else if(couponValidationEnum==CartConstants.CouponValidationEnum.VALID_COUPON){
                            // A valid coupon with zero free items across both lists clears the
                            // free-item state as above, and also clears freeItemsResponse.
                            if ((this.fragment.validationResponse.getFreeItems().getArFreeItemDbDtoList().size()+this.fragment.validationResponse.getFreeItems().getEnFreeItemDbDtoList().size()) == 0){
                                AppComponent.getInstance().menuRepository.cachedFreeItems = null;
                                this.fragment.selectedFreeItems = null;
                                this.fragment.freeItemsResponse = null;
                                this.fragment.cartAdapter.submitItems(this.fragment.cartItems,this.fragment.addOnsCartItem, this.fragment.couponCode, this.fragment.validationResponse, null, cartScreenViewModel.instructionModel, this.fragment.goGreenConfig,this.fragment.optionalGoGreenConfig,this.fragment.rewardsOfferViewModel.isLoyaltyUser(),this.fragment.potentialEarning);
                            }else if(this.fragment.freeItemsResponse!=null && this.fragment.selectedFreeItems==null){
                                if (this.fragment.hasDiscountItem()){
                                    fragment.updateCouponViews();
                                }else if(!this.fragment.skipFreeItems){
                                    this.fragment.showFreeItemsBottomSheet();
                                }
                            }
                        }

                        // The coupon views refresh for an empty code, or for a discount deal whose
                        // coupon was not applied.
                        if(this.fragment.couponCode.equals("")) {
                            this.fragment.updateCouponViews();
                        }else if(this.fragment.validationResponse!=null && this.fragment.validationResponse.getDiscountDeal()!=null && this.fragment.validationResponse.getCouponApplied() == 0){
                            this.fragment.updateCouponViews();
                            // When no discount item is present and the server reported a
                            // discount-item failure of 1, the loader is shown and the discounted
                            // products are fetched for the deal's category id as a string.
                            if(!this.fragment.hasDiscountItem() && this.fragment.validationResponse.getDiscounItemFailure()==1){
                                this.fragment.showLoader();
                                cartScreenViewModel.fetchDiscountedProducts(""+this.fragment.validationResponse.getDiscountDeal().getCategoryId());
                            }
                        }

                        if(this.fragment.getActivity()!=null){
                            Fragment container = this.fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
                            // The response is posted to validationEventLive only when the cart was
                            // opened from checkout and the checkout fragment fills the full-menu
                            // container. postValue hands it to the main thread to deliver later.
                            if (this.fragment.fromCheckout  && container instanceof CheckOutFragment) {
                                this.fragment.hideLoader();
                                cartScreenViewModel.validationEventLive.postValue(new Event<>(this.fragment.validationResponse));
                            }
                        }

                        // showBottomSheet is a one-shot request. It is cleared first; then the
                        // dialog is built on first use, or an existing one is shown again if it is
                        // hidden.
                        if(this.fragment.showBottomSheet){
                            this.fragment.showBottomSheet = false;
                            if(this.fragment.bottomSheetDialog == null){
                                this.fragment.bottomSheetDialog = DialogUtils.createDialog(this.fragment.getActivity(), new CartRetryListener(this.fragment));
                            }else if(!this.fragment.bottomSheetDialog.isShowing()) {
                                this.fragment.bottomSheetDialog.show();
                            }
                        }
                        // The server's cart is applied to the local one once per fragment, on the io
                        // scheduler.
                        if (!fragment.potentialEarningFetched) {
                            fragment.potentialEarningFetched = true;
                            CartSyncTask action = new CartSyncTask(cartRepository, 1, validationResModel, appComponent);
                            Completable task = new CompletableFromAction(action).subscribeOn(SchedulerProvider.io);
                            ActionDispatcher onComplete = new ActionDispatcher(22);
                            ThrowableConsumer onError = new ThrowableConsumer(22);
                            // Because an error consumer is passed to the observer, a failing sync
                            // goes to that consumer rather than to RxJava's global error handler.
                            task.subscribe(new CallbackCompletableObserver(onError, onComplete));
                        }

                    }
                }
                return;
            }
            case 13: {
                // The optional go-green config of the checkout's cart goes on to the checkout
                // state; a failed request posts nothing.
                Result<OptionalGoGreenConfig> goGreenResult = (Result<OptionalGoGreenConfig>) result;
                if (goGreenResult != null && goGreenResult.isSuccessful()) {
                    viewModel.checkoutState.setValue(new Event<>(goGreenResult.getData()));
                }
                return;
            }
            default: {
                // No isAlreadyHandled check is made here, so every emission carrying a product
                // reloads the image.
                Event event = (Event) result;
                if (event != null) {
                    ProductDbDto dto = (ProductDbDto) event.peekContent();
                    if (dto != null) {
                        AppStrings.Companion strings = AppStrings.Companion;
                        // Glide gets the application context, so the load is not tied to the
                        // fragment's lifecycle. The URL is the stored image base joined to the
                        // product's small image path, and the same placeholder shows while loading
                        // and on error.
                        Glide.with(fragment.ivProductImage.getContext().getApplicationContext())
                                .load(PrefManager.getInstance().getImageBaseUrl() + dto.getImageSmall())
                                .placeholder(strings.getInstance(App.instance).getDrawable(R.drawable.placeholder_bg))
                                .error(strings.getInstance(App.instance).getDrawable(R.drawable.placeholder_bg))
                                .into(fragment.ivProductImage);
                    }
                }
                return;
            }
        }
    }
}
