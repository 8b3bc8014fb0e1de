/*
 * Cancels the Lottie animation of the child at index 4 of the given layout whenever a result
 * arrives; the result itself is ignored, and that child must be a LottieAnimationView.
 */
package app.core.common.shared.support.internal;

import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class AnimationCancelListener implements LottieListener {
    public final LinearLayout container;

    public AnimationCancelListener(LinearLayout container) {
        this.container = container;
    }

    @Override
    public final void onResult(Object result) {
        int index = 4;
        ((LottieAnimationView)  container.getChildAt(index)).cancelAnimation();
    }
}
