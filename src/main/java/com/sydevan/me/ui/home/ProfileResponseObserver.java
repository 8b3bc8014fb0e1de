package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observes the home screen's session feeds. kind 0: a login, after which home reloads for the
 * user; 1: the cart count; 2: the profile, shown in the side menu; 3: the country validation;
 * 4: the cart items, whose count goes on the cart button.
 */
public final class ProfileResponseObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public ProfileResponseObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null) {
            return;
        }
        switch (kind) {
            case 0:
                if (value != null) {
                    fragment.onLoginSuccess();
                }
                return;
            case 1:
                if (value instanceof Integer) {
                    fragment.updateCartCount((Integer) value);
                }
                return;
            case 2:
                fragment.updateProfileInfo();
                return;
            case 3:
                // The country's config has loaded: the profile line shows its country, the order-mode
                // tabs its modes, the saved order type's tab selected.
                fragment.updateProfileInfo();
                fragment.setupDeliveryTabs();
                fragment.syncDeliveryTab();
                return;
            default:
                fragment.updateCartCount(value instanceof List ? ((List) value).size() : 0);
        }
    }
}
