package app.shared.core.common.base.support;

import android.view.View;

import androidx.lifecycle.Observer;

import app.core.common.shared.support.internal.HomeRefreshTask;

import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Receives the loyalty sign-in of home. The widgets are drawn again with it, and a redeem
 * request opens the loyalty screen.
 */
public final class AuthObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int redeemPointFlag;
    public final boolean isFromDeliveryOption;

    public AuthObserver(HomeFragment fragment, int redeemPointFlag, boolean isFromDeliveryOption) {
        this.fragment = fragment;
        this.redeemPointFlag = redeemPointFlag;
        this.isFromDeliveryOption = isFromDeliveryOption;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null || value == null) {
            return;
        }
        fragment.authResponse = (AuthResponseModel) value;
        // the rewards entry, hidden while the loyalty data was cleared, shows again with it, and
        // a member's points, which showing the entry hides, are set beside it again
        fragment.setRewardsVisibility(View.VISIBLE);
        if (fragment.onBoardingViewModel.isLoyaltyUser()) {
            fragment.setRewardsPoints(fragment.onBoardingViewModel.getPelroliaRewardsPoints());
        }
        fragment.refreshWidgets();
        // the rewards card is drawn with the new sign-in
        new HomeRefreshTask(fragment).run();
        if (redeemPointFlag != 0) {
            fragment.hostCallbacks.openLoyalty(redeemPointFlag, 0.0F, !isFromDeliveryOption);
        }
    }
}
