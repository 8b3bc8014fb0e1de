/*
 * Handles a Lottie result, treated as a Throwable, for a saved-card row by cancelling that row's
 * card-check animation.
 */
package com.sydevan.me.ui.feedback;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class CardCheckResultListener implements LottieListener {

    public final SaveCardsAdapter.ViewHolder holder;

    public CardCheckResultListener(SaveCardsAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onResult(Object result) {
        Throwable throwable = (Throwable) result;
        LottieAnimationView lav = holder.lottieCardCheck;
        // The row's card-check view may be absent, so the cancel is skipped when it is null.
        if (lav != null) {
            lav.cancelAnimation();
        }
    }
}
