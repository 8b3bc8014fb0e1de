package app.core.common.shared.support.internal;

import android.view.View;

/**
 * Component that remembers the view it is animating until the animation ends.
 */
public class AnimatedComponent {
    public View animatingView;

    public void setAnimatingView(View view) {
        this.animatingView = view;
    }

    /**
     * Handles the animation of its owner.
     */
    public static class AnimationHandler {
        public final AnimatedComponent owner;

        public AnimationHandler(AnimatedComponent owner) {
            this.owner = owner;
        }
    }
}
