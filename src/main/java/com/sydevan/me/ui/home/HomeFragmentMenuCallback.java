/*
 * Dialog callback whose negative action pops the host's fragments when the full-menu container
 * shows a checkout or cart screen, and then reports that the pop is complete. Its positive action
 * does nothing.
 */
package com.sydevan.me.ui.home;

import androidx.fragment.app.Fragment;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

/**
 * A {@code HomeFragment} implementation of {@link DialogUtils.DialogCallback}
 * that pops fragments if the full menu container shows checkout or cart.
 */
public final class HomeFragmentMenuCallback implements DialogUtils.DialogCallback {
    public final HomeFragment fragment;

    public HomeFragmentMenuCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        // Requires the fragment to be attached, because getActivity() is dereferenced without a
        // null check.
        Fragment getFragment = fragment.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fl_full_menu_container);
        if ((getFragment instanceof CheckOutFragment || getFragment instanceof CartFragment)
                && fragment.hostCallbacks != null)
            fragment.hostCallbacks.popFragments();
        // Runs whether or not a pop happened, as long as host callbacks are set.
        if (fragment.hostCallbacks != null)
            fragment.hostCallbacks.onPopComplete();
    }
}
