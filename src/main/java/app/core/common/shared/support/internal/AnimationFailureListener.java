/*
 * Lets a Lottie animation that fails to load fall back to a static image. Lottie calls this
 * listener with the load error, and the listener hands both views it was built with to the
 * fragment's placeholder helper.
 */
package app.core.common.shared.support.internal;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

/**
 * An animation that fails to load gives way to the static placeholder.
 */
public final class AnimationFailureListener implements LottieListener<Throwable> {
    public final RiderTrackingFragment fragment;
    public final LottieAnimationView animationView;
    public final AppCompatImageView ivPlaceholder;

    public AnimationFailureListener(RiderTrackingFragment fragment, LottieAnimationView animationView, AppCompatImageView ivPlaceholder) {
        this.fragment = fragment;
        this.animationView = animationView;
        this.ivPlaceholder = ivPlaceholder;
    }

    @Override
    public void onResult(Throwable result) {
        // The error itself is not inspected, so any failure leads to the same swap.
        RiderTrackingFragment.showPlaceholder(animationView, ivPlaceholder);
    }
}
