/*
 * Opens the cart and then the checkout screen through the activity, passing the same position to
 * both and the price and instructions to checkout only.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;

import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

public final class OpenCartAndCheckoutTask implements Runnable {
    public final HomeActivity activity;
    public final int position;
    public final float price;
    public final String instructions;

    public OpenCartAndCheckoutTask(HomeActivity activity, int position, float price, String instructions) {
        this.activity = activity;
        this.position = position;
        this.price = price;
        this.instructions = instructions;
    }

    @Override
    public void run() {
        // The order of the two showFragmentWithBackStack calls decides which screen is added last.
        CartFragment cartFragment = new CartFragment();
        Bundle args = new Bundle();
        args.putInt("data", position);
        cartFragment.setArguments(args);
        activity.showFragmentWithBackStack(cartFragment, "CartFragment");

        CheckOutFragment checkOutFragment = new CheckOutFragment();
        Bundle checkOutargs = new Bundle();
        // Checkout reads the position under REORDER_DATA, the price under REORDER_PRICE and the
        // instructions under FOOD_INST, while the cart reads the position under data.
        checkOutargs.putInt("REORDER_DATA", position);
        checkOutargs.putFloat("REORDER_PRICE", price);
        checkOutargs.putString("FOOD_INST", instructions);
        checkOutFragment.setArguments(checkOutargs);
        activity.showFragmentWithBackStack(checkOutFragment, "CheckOutFragment");
    }
}
