/*
 * Reacts to a Lottie result, always treated as a Throwable, by cleaning up whichever UI the kind
 * selects: a payment row's checkbox, the splash screen or the loyalty welcome popup.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.widget.RadioButton;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.pelrolia.sdk.databinding.LoyaltyWelcomeRewardPopupBinding;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;

public final class AnimationResultListener implements LottieListener {

    public final int kind;
    public final Object target;

    public AnimationResultListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0: {
                PaymentOptionAdapter.ViewHolder holder2 = (PaymentOptionAdapter.ViewHolder) target;
                Throwable throwable = (Throwable) result;
                LottieAnimationView lottieAnimationView = holder2.lottieCheckbox;
                RadioButton radioButton = holder2.rbPayment;
                // Stops the animation and then swaps visibility, so the plain radio button, shown
                // unchecked, takes the place of the Lottie checkbox.
                lottieAnimationView.cancelAnimation();
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setChecked(false);
                lottieAnimationView.setVisibility(View.GONE);
                break;
            }
            case 1:
                SplashActivity activity = (SplashActivity) target;
                Throwable t = (Throwable) result;
                SplashActivity.onSplashAnimationFailed(activity);
                break;
            // Any kind other than 0 or 1 is handled as the loyalty welcome-reward popup binding.
            default:
                LoyaltyDialogUtils.onLottieLoadFailed(((LoyaltyWelcomeRewardPopupBinding) target), (Throwable) result);
                break;
        }
    }
}
