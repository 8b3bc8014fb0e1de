package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

/**
 * Observes the profile and cart feeds of the home screen. kind 0: the user profiles, which
 * refresh the side menu and the loyalty sign-in; 1: the cart items, whose count goes on the cart button.
 */
public final class ProfileObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public ProfileObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null) {
            return;
        }
        if (kind == 0) {
            // The profiles store a new user signed in by code: the side menu shows the signed-in
            // header with the user's name, as after a login.
            fragment.homeViewModel.refreshUser();
            fragment.homeViewModel.userData.setValue(fragment.homeViewModel.homeRepository.dataManager.prefManager.getUserProfile());
            fragment.updateProfileInfo();
            // A new user's sign-in stores the user only with these profiles, after the home's
            // first loyalty sign-in went without one: it signs in again as this user.
            fragment.loadLoyaltyAuth(0, false);
            return;
        }
        List<CartUiDto> items = (List<CartUiDto>) value;
        fragment.cartUiItems = items;
        fragment.updateCartCount(items != null ? items.size() : 0);
    }
}
