/*
 * Connects the onboarding screen to the social login flow. A picked Google account becomes a login
 * request, and each request shows the loader and goes to the login view model. Errors, cancels and
 * dismissals hide the loader again.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.torlevex.sociallogin.model.SocialLoginRequest;

/**
 * Receives the Google account picked on the onboarding screen and sends it to the social login
 * API.
 */
public final class GoogleLoginCallback implements SocialLoginManager.SocialLoginCallback {
    public final OnBoardingFragment fragment;

    public GoogleLoginCallback(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * loginType is fixed to GOOGLE, and the built request then takes the same loader-and-submit
     * path as a request delivered directly.
     */
    public final void onSuccess(GoogleSignInAccount account) {
        SocialLoginRequest request = new SocialLoginRequest();
        request.email = account.getEmail();
        request.name = account.getDisplayName();
        request.socialId = account.getId();
        request.loginType = "GOOGLE";
        onSuccess(request);
    }

    /**
     * Reports a generic message through onError, so the loader is hidden as well.
     */
    public final void onFailure() {
        onError(fragment.getString(com.kfc.me.R.string.txt_something_went_wrong));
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
    public final void onCancel() {
        fragment.hideLoading();
    }

    @Override
    public final void onDismiss() {
        fragment.hideLoading();
    }
}
