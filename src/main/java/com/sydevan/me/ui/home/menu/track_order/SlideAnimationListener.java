/*
 * Hides the fragment's vDivider once an animation it listens to ends, and does nothing at start or
 * repeat.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the refresh divider again once it has slid out and back.
 */
public final class SlideAnimationListener implements Animation.AnimationListener {
    public final TrackOrderStatusFragment fragment;

    public SlideAnimationListener(TrackOrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The fragment's binding must still be in place here, since unbind sets vDivider to null.
        fragment.vDivider.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
