/*
 * Animates a TextView's scale between two scenes. Both capture passes record the view's current
 * scaleX under one key, and createAnimator builds a ValueAnimator from the start value to the end
 * value. A TextScaleListener then applies each frame to both axes of the end scene's view, so only
 * scaleX is read but both axes change.
 */
package app.core.common.shared.support.internal;

import androidx.transition.TransitionValues;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

public final class TextScaleTransition extends Transition {
    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        View v = transitionValues.view;
        if(v instanceof TextView) {
            TextView tv = (TextView)v;
            transitionValues.values.put("android:textscale:scale", tv.getScaleX());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        View v = transitionValues.view;
        if(v instanceof TextView) {
            TextView tv = (TextView)v;
            transitionValues.values.put("android:textscale:scale", tv.getScaleX());
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        final  ValueAnimator anim;
        // No animator when the view is missing from either scene or either view is not a TextView.
        if(startValues == null || endValues == null) {
            return null;
        }
        if(!(startValues.view instanceof TextView)
                || !(endValues.view instanceof TextView)) {
            return null;
        }
        final TextView tv = (TextView)endValues.view;
        Map<String, Object> startVals = startValues.values;
        Map<String, Object> endVals = endValues.values;
        // A missing captured value counts as 1, the normal scale.
        float startScale = (startVals.get("android:textscale:scale") != null)
                ? (float)startVals.get("android:textscale:scale") : 1f;
        float endScale = (endVals.get("android:textscale:scale") != null)
                ? (float)endVals.get("android:textscale:scale") : 1f;
        // Equal scales, such as 1.0 and 1.0, need no animation, so null is returned.
        if(startScale == endScale) {
            return null;
        }
        anim = ValueAnimator.ofFloat(startScale, endScale);
        anim.addUpdateListener(new TextScaleListener(tv));
        return anim;
    }
}
