package app.core.common.shared.support.internal;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.torlevex.sociallogin.model.SocialLoginRequest;

/**
 * Both ends of the Facebook sign-in. Built with a SocialLoginManager it receives the SDK result and
 * turns it into a login request for the manager's listener; built with the onboarding screen it is
 * that listener and sends the request to the social login API.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult>, SocialLoginManager.SocialLoginCallback {
    public final SocialLoginManager manager;
    public final OnBoardingFragment fragment;

    public FacebookLoginCallback(SocialLoginManager manager) {
        this.manager = manager;
        this.fragment = null;
    }

    public FacebookLoginCallback(OnBoardingFragment fragment) {
        this.manager = null;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        SocialLoginRequest request = new SocialLoginRequest();
        request.socialId = loginResult.getAccessToken().getUserId();
        request.loginType = "FB";
        manager.listener.onSuccess(request);
    }

    @Override
    public final void onError(FacebookException error) {
        manager.listener.onError(error.getMessage());
    }

    @Override
    public final void onCancel() {
        if (manager != null) {
            manager.listener.onCancel();
        } else {
            fragment.hideLoading();
        }
    }

    @Override
    public final void onSuccess(SocialLoginRequest socialLoginRequest) {
        fragment.showLoader();
        fragment.loginViewModel.socialLogin(socialLoginRequest);
    }

    @Override
    public final void onError(String message) {
        fragment.hideLoading();
        fragment.showInfoMessage(message);
    }

    @Override
    public final void onDismiss() {
        fragment.hideLoading();
    }
}
