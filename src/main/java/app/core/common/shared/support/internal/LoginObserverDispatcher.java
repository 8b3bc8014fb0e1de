package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Observes the login feeds. kind 24 (target OtpViewModel) passes a guest login result on to
 * userResult, or its failure to failureEvent. kind 25 (target OnBoardingFragment) receives the
 * user of a social login.
 */
public final class LoginObserverDispatcher implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LoginObserverDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 24: {
                OtpViewModel viewModel = (OtpViewModel) target;
                Result<UserModel> result = (Result<UserModel>) value;
                if (result.isSuccessful()) {
                    viewModel.userResult.setValue(result.getData());
                } else {
                    viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
                return;
            }
            default: {
                OnBoardingFragment fragment = (OnBoardingFragment) target;
                Event<UserModel> event = (Event<UserModel>) value;
                // A re-delivered event is ignored, so the host is told only once.
                if (event != null && !event.isAlreadyHandled()) {
                    fragment.hideLoading();
                    UserModel user = event.getData();
                    if (user != null) {
                        fragment.host.onUserLoaded(user, fragment.launchedWithData);
                    }
                }
            }
        }
    }
}
