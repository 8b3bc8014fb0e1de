/*
 * Reacts to LiveData changes for either the cart screen or the checkout screen, depending on which
 * constructor built it. On checkout it only redraws the item total. On the cart, type 0 takes a
 * count Event and updates the count badge, the "N item(s)" text and the singular or plural label,
 * or switches to the empty layout when the count is zero. Any other type takes a loyalty
 * potential-earning Event and copies its payload into the cart view model's pendingEvent.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;

import java.util.Locale;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.TextStyler;

public final class CartCountObserver implements LiveDataObserver {
    public final int type;
    public final CartFragment fragment;
    public final CheckOutFragment checkOutFragment;

    /**
     * Exactly one of fragment and checkOutFragment is set; onChanged picks its branch by which one
     * is non-null, and type is ignored on the checkout path.
     */
    public CartCountObserver(CartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
        this.checkOutFragment = null;
    }

    public CartCountObserver(CheckOutFragment checkOutFragment, int type) {
        this.type = type;
        this.fragment = null;
        this.checkOutFragment = checkOutFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // On checkout the count comes as a plain number and only the item total is redrawn.
        if (checkOutFragment != null) {
            // A null value is shown as 0 items.
            checkOutFragment.showTotalItems(value == null ? 0 : (Integer) value);
            return;
        }
        CartFragment fragment = this.fragment;
        // Type 0 is the cart count stream; every other type value is treated as the loyalty
        // earning stream.
        switch (type) {
            case 0:
                Event event = (Event) value;

                // Events already marked handled are skipped.
                if (event != null && !event.isAlreadyHandled()) {
                    Integer data = (Integer) event.getData();
                    if (data != 0) {
                        // Counts below 10 are formatted with Locale.ENGLISH, larger ones with
                        // String.valueOf; for example, 3 shows "3" and 12 shows "12".
                        if (data < 10) {
                            fragment.tvItems.setText(String.format(Locale.ENGLISH, "%d", data));
                        } else {
                            fragment.tvItems.setText(String.valueOf(data));
                        }
                        // A count of exactly 1 uses the singular cart_item string, and any other
                        // non-zero count uses the plural cart_items; both get the count as a
                        // string argument.
                        if (data == 1) {
                            fragment.tvNoOfCartItems.setText(String.format(fragment.getString(R.string.cart_item), String.valueOf(data)));
                        } else {
                            fragment.tvNoOfCartItems.setText(String.format(fragment.getString(R.string.cart_items), String.valueOf(data)));
                        }

                        AppStrings.Resolver resolver = AppStrings.resolver;
                        // The label is plural only above 1, so a count of 1 gets the item string.
                        if (data > 1) {
                            TextStyler.setText(resolver, App.context, R.string.items, fragment.tvItemsLabel);
                        } else {
                            TextStyler.setText(resolver, App.context, R.string.item, fragment.tvItemsLabel);
                        }
                    }
                    // No item in cart
                    else {
                        // Matches the empty-list branch of CartListObserver, and also clears the
                        // count text.
                        fragment.tvNoOfCartItems.setText(null);
                        fragment.rvCart.setVisibility(View.GONE);
                        fragment.clEmptyErrorContainer.setVisibility(View.VISIBLE);
                        fragment.tvEdit.setVisibility(View.GONE);
                        fragment.clCart.setVisibility(View.GONE);
                    }
                }

                return;
            default:
                com.pelrolia.sdk.common.base_response.Event event2 = (com.pelrolia.sdk.common.base_response.Event) value;

                //loyalty potential earning event
                if (event2 != null && !event2.isAlreadyHandled() && event2.peekContent() != null) {
                    // Only unhandled events with non-null content get here; the payload is cast to
                    // LoyaltyPotentialEarningResponse and published through pendingEvent.
                    CartScreenViewModel viewModel = fragment.cartViewModel;
                    LoyaltyPotentialEarningResponse data2 = (LoyaltyPotentialEarningResponse) event2.getData();
                    viewModel.pendingEvent.setValue(data2);
                }
                return;
        }
    }
}
