/*
 * Copies each frame's animated float onto both scale axes of one TextView, so the text grows or
 * shrinks evenly; the animator must produce Float values.
 */
package app.core.common.shared.support.internal;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TextScaleListener implements ValueAnimator.AnimatorUpdateListener {
    private final TextView view;

    public TextScaleListener(TextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (float)animation.getAnimatedValue();
        view.setScaleX(val);
        view.setScaleY(val);
    }
}
