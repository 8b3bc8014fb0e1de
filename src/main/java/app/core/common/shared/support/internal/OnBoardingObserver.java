package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Observes the onboarding feeds. kind 0 receives the reloaded country list and refreshes the
 * flag; kind 1 receives the logged-in user: a guest goes on to home, anyone else to the host's
 * login handling.
 */
public final class OnBoardingObserver implements Observer<Object> {
    public final OnBoardingFragment fragment;
    public final int kind;

    public OnBoardingObserver(OnBoardingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 0) {
            if (fragment.getView() != null) {
                fragment.updateCountryFlag();
            }
            return;
        }
        fragment.hideLoading();
        UserModel user = (UserModel) value;
        if (user == null) {
            return;
        }
        if (user.getIsGuest() == 1) {
            fragment.host.onSetupComplete();
        } else {
            fragment.host.onUserLoaded(user, fragment.launchedWithData);
        }
    }
}
