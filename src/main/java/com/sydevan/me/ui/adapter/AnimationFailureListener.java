/*
 * Lottie failure callback for a time-slot row: when the theme animation fails to load, it cancels
 * any animation on the row's view, doing nothing if that view field is null.
 */
package com.sydevan.me.ui.adapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class AnimationFailureListener implements LottieListener {
    public final TimeSlotAdapter.ViewHolder holder;

    public AnimationFailureListener(TimeSlotAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onResult(Object obj) {
        LottieAnimationView lottieAnimationView = this.holder.lottieAnimationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }
}
