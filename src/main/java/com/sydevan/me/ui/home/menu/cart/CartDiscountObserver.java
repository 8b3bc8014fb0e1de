/*
 * Reacts to two kinds of cart LiveData emissions, picked by the index given at construction. Index
 * 0 takes a discount-item response and points the cart's product list at a Room query over just
 * the discounted product ids. Any other index takes a failure event and resets the fragment's
 * loading, retry, dialog and coupon state. Both branches write straight into fields of the owning
 * CartFragment and its CartScreenViewModel. LiveData calls onChanged on the main thread, where
 * those views and the MediatorLiveData sources may be changed. Each event is acted on only while
 * isAlreadyHandled reports false.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.PlaceholderUtil;
import app.core.common.shared.support.internal.ProductMenuDaoImpl;
import app.core.common.shared.support.internal.ProductQueryCallable;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.MediatorLiveData;

public final class CartDiscountObserver implements LiveDataObserver {

    /**
     * Selects the branch in onChanged: 0 handles discount items, any other value handles failures.
     */
    public final int index;
    public final CartFragment fragment;

    public CartDiscountObserver(CartFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        switch (index) {
            case 0: {
                Event<DiscountItemResponse> itemResponseSuccessResModel = (Event<DiscountItemResponse>) result;
                // The loader is hidden before the null and handled checks, so a null or repeated
                // event still clears it.
                this.fragment.hideLoader();
                if (itemResponseSuccessResModel != null && !itemResponseSuccessResModel.isAlreadyHandled()) {
                    // The response is stored on the fragment even when its product list is null;
                    // in that case the existing product query is left untouched.
                    this.fragment.discountItemResponse = itemResponseSuccessResModel.getData();
                    List<Integer> listCardModel = this.fragment.discountItemResponse.getProducts();
                    CartScreenViewModel cartScreenViewModel = this.fragment.cartViewModel;
                    if(listCardModel !=null){
                        LiveData<List<ProductUiDto>> products = cartScreenViewModel.productList;
                        MediatorLiveData<Event<List<ProductUiDto>>> productEvent = cartScreenViewModel.productEvent;
                        // The previous product LiveData is detached from productEvent before it is
                        // replaced; otherwise its rows would keep flowing into productEvent
                        // alongside the discounted ones.
                        productEvent.removeSource(products);
                        AppComponent appComponent = cartScreenViewModel.repository.appComponent;
                        String langMenuId = appComponent.prefManager.getLangMenuId();
                        ProductMenuDaoImpl daoImpl = (ProductMenuDaoImpl) appComponent.database.locationDao();

                        // Query the discounted products by id for the current menu language
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT * FROM t_product_menu WHERE id IN ( ");
                        int size = listCardModel.size();
                        PlaceholderUtil.appendPlaceholders(builder, size);
                        String sql = builder.append(" ) AND langMenuId LIKE ? order by id ASC").toString();
                        // There is one argument per id plus one for the language filter. For ids
                        // [5, 9], argCount is 3: the ids bind to arguments 1 and 2 and langMenuId
                        // to argument 3, since SQLite arguments are 1-based.
                        int argCount = size + 1;
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
                        int argIndex = 1;
                        for (Integer productId : listCardModel) {
                            // A null id is bound as SQL NULL, which never matches in IN. This
                            // keeps the argument positions aligned without selecting an extra row.
                            if (productId == null) {
                                query.bindNull(argIndex);
                            } else {
                                query.bindLong(argIndex, productId.intValue());
                            }
                            argIndex++;
                        }
                        // langMenuId is compared with LIKE, so any % or _ in it acts as a
                        // wildcard. A null binds NULL, and the query then returns no rows.
                        if (langMenuId == null) {
                            query.bindNull(argCount);
                        } else {
                            query.bindString(argCount, langMenuId);
                        }
                        // The query re-runs whenever any of the five listed tables changes, so
                        // edits to the cart, favourites or customizations refresh the discounted
                        // list. The true flag runs the callable inside a transaction.
                        LiveData<List<ProductUiDto>> productList = daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"t_customization", "t_cart", "t_fav_products",
                                "t_prev_ordered_products", "t_product_menu"}, true, new ProductQueryCallable(daoImpl, query));
                        cartScreenViewModel.productList = productList;
                        // The new LiveData becomes the view model's productList and feeds the same
                        // productEvent mediator that the old source fed.
                        productEvent.addSource(productList, new ChangeDispatcher(cartScreenViewModel, 12));
                    }
                }
                return;
            }
            default: {
                Event<FailureResponse> failureEvent = (Event<FailureResponse>) result;
                // Nothing is touched once the fragment is detached, because getString and
                // getContext need an attached fragment.
                if (this.fragment.isAdded()) {
                    // These flags are reset even for a null or already-handled event, which marks
                    // the last validation as failed and loading as finished.
                    this.fragment.validationFailed = true;
                    this.fragment.isLoadingCart = false;
                    if (this.fragment.loyaltyOfferViewModel != null) {
                        this.fragment.loyaltyOfferViewModel.firstLaunch = false;
                    }
                    if (failureEvent != null && !failureEvent.isAlreadyHandled()) {
                        this.fragment.hideLoader();
                        FailureResponse data = failureEvent.getData();
                        // Codes are matched in order. 411 shows an error dialog and 409 a message
                        // dialog, each with the server message and a listener bound to the
                        // fragment. 401 and 410 fall through to the last branch. Any other code
                        // changes the screen only while showLoader is set.
                        if (data.getCode() == 411) {
                            String message = data.getMessage();
                            DialogUtils.showErrorDialog(this.fragment.getContext(), new CartPrimaryActionListener(this.fragment), message);
                        } else if (data.getCode() == 409) {
                            String message = data.getMessage();
                            DialogUtils.showMessageDialog(this.fragment.getContext(), new CartSecondaryActionListener(this.fragment), message);
                        } else if (data.getCode() != 401 && data.getCode() != 410) {
                            if (this.fragment.showLoader) {
                                this.fragment.tvAddToCart.setText(this.fragment.getString(R.string.retry));
                                this.fragment.tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                this.fragment.tvPrice.setVisibility(View.GONE);
                                this.fragment.tvSaved.setVisibility(View.GONE);
                                this.fragment.showErrorMessage(this.fragment.getString(R.string.txt_something_went_wrong));
                            }
                        } else {
                            // For 401 and 410 the add-to-cart button turns into a retry button
                            // without its icon, price and savings are hidden, and the failure goes
                            // to handleFailure.
                            this.fragment.tvAddToCart.setText(this.fragment.getString(R.string.retry));
                            this.fragment.tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            this.fragment.tvPrice.setVisibility(View.GONE);
                            this.fragment.tvSaved.setVisibility(View.GONE);
                            this.fragment.handleFailure(data);
                            if (data.getCode() == 444) {
                                this.fragment.hasBlockingError = true;
                            }
                        }
                        // After any handled failure, the pending retry and the queue of in-flight
                        // validations are cleared, so the next validation response is not treated
                        // as stale.
                        this.fragment.isRetryPending = false;
                        this.fragment.pendingValidations.clear();
                        // The coupon is dropped by applying an empty code when the response's deal
                        // has a coupon id and offers free items, but no free item was selected.
                        if (this.fragment.validationResponse != null && !CartTextUtils.isEmpty(this.fragment.couponCode)
                                && this.fragment.validationResponse.getDeal() != null
                                && !CartTextUtils.isEmpty(this.fragment.validationResponse.getDeal().getCouponId())
                                && this.fragment.validationResponse.getFreeItems().getFreeItemDbDtoList().size() > 0
                                && this.fragment.validationResponse.getSelFreeItem().getFreeItemDbDtoList().size() == 0) {
                            this.fragment.applyCouponCode("");
                        } else if (this.fragment.validationResponse == null && !CartTextUtils.isEmpty(this.fragment.couponCode)
                                || this.fragment.validationResponse != null && !CartTextUtils.isEmpty(this.fragment.couponCode)
                                && (this.fragment.validationResponse.getDeal() == null || this.fragment.validationResponse.getDeal() != null
                                && CartTextUtils.isEmpty(this.fragment.validationResponse.getDeal().getCouponId()))) {
                            this.fragment.applyCouponCode("");
                        }
                    }
                }
                return;
            }
        }
    }
}
