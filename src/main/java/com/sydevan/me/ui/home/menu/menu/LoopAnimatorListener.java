/*
 * Starts a held AnimatorSet when the animator it listens to ends, so two animations run one after
 * another; the other callbacks do nothing.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class LoopAnimatorListener implements Animator.AnimatorListener {

    public final AnimatorSet animatorSet;

    public LoopAnimatorListener(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls this after a cancel, so a cancelled animator starts the set too.
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
