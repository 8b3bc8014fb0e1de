/*
 * Static helpers that forward each call unchanged to the matching nested scrolling callback on a
 * ViewParent, returning its result where it has one. In the framework's nested scrolling protocol,
 * onStartNestedScroll comes first, onNestedScrollAccepted follows only if it returned true, then
 * the scroll and fling events, and onStopNestedScroll ends the gesture.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.view.ViewParent;

public final class  ViewParentCompat {
    public static boolean nestedFling(ViewParent viewParent, View downX, float mLastTouchY,
                                      float f, boolean drawable) {
        // drawable is the consumed flag: true when the child has already flung.
        return viewParent.onNestedFling(downX, mLastTouchY, f, drawable);
    }

    public static boolean nestedPreFling(ViewParent viewParent, View downX, float mLastTouchY,
                                         float f) {
        return viewParent.onNestedPreFling(downX, mLastTouchY, f);
    }

    public static void nestedPreScroll(ViewParent viewParent, View downX, int dxCanvas,
                                       int dyCanvas, int[] scrollByDeltaY) {
        // scrollByDeltaY is an output array: the parent writes into indexes 0 and 1 how much of
        // dxCanvas and dyCanvas it consumed, so it must hold at least two ints.
        viewParent.onNestedPreScroll(downX, dxCanvas, dyCanvas, scrollByDeltaY);
    }

    public static void nestedScroll(ViewParent viewParent, View downX, int dxCanvas, int dyCanvas,
                                    int dyUnconsumedPx, int dyUnconsumed) {
        // dxCanvas and dyCanvas are the distances already scrolled. dyUnconsumedPx and
        // dyUnconsumed are the horizontal and vertical leftovers, in that order.
        viewParent.onNestedScroll(downX, dxCanvas, dyCanvas, dyUnconsumedPx, dyUnconsumed);
    }

    public static void nestedScrollAccepted(ViewParent viewParent, View downX,
                                            View scrollToWithTransitionAnimation, int xsDelta) {
        viewParent.onNestedScrollAccepted(downX, scrollToWithTransitionAnimation, xsDelta);
    }

    public static boolean startNestedScroll(ViewParent viewParent, View downX,
                                            View scrollToWithTransitionAnimation, int xsDelta) {
        // xsDelta holds the scroll axes bit flags. Returning false declines this nested scroll.
        return viewParent.onStartNestedScroll(downX, scrollToWithTransitionAnimation, xsDelta);
    }

    public static void stopNestedScroll(ViewParent viewParent, View downX) {
        viewParent.onStopNestedScroll(downX);
    }
}
