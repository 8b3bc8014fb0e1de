package app.core.common.shared.support.internal;

import android.view.ViewGroup;

/**
 * Static pass-throughs to ViewGroup methods, so callers reach these calls through one place.
 */
public final class ViewGroupHelper {

    /**
     * Returns the nested scroll axes the group currently reports.
     */
    public static int getNestedScrollAxes(ViewGroup view) {
        return view.getNestedScrollAxes();
    }

    /**
     * Returns true if a {@link ViewGroup} should be considered as a logical grouping of views for
     * transitions.
     *
     * @return True if the {@link ViewGroup} should be considered a transition group
     */
    public static boolean isTransitionGroup(ViewGroup group) {
        return group.isTransitionGroup();
    }

    /**
     * Changes whether or not ViewGroup instances should be considered as single entities for
     * transitions.
     *
     * @param isTransitionGroup Whether this view should be treated as a group in Transitions.
     */
    public static void setTransitionGroup(ViewGroup group, boolean isTransitionGroup) {
        group.setTransitionGroup(isTransitionGroup);
    }
}
