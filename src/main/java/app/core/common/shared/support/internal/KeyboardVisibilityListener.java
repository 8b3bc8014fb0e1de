/*
 * Global layout listener that measures how much of the display lies below the window's visible
 * frame and treats that as the soft keyboard height. On each layout pass it stores the height in
 * the provider and reports it, together with the current orientation, to the provider's
 * RangeListener. Its only state is the KeyboardHeightProvider, which must have rootView and
 * activity set. Without a rootView the pass does nothing, and without a RangeListener the stored
 * height is not updated.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardHeightProvider provider;

    public KeyboardVisibilityListener(KeyboardHeightProvider provider) {
        this.provider = provider;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        KeyboardHeightProvider provider = this.provider;
        // A layout pass that happens before the provider has a root view is ignored.
        if (provider.rootView != null) {
            Point point = new Point();
            Activity activity = provider.activity;
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            Rect rect = new Rect();
            provider.rootView.getWindowVisibleDisplayFrame(rect);
            int orientation = activity.getResources().getConfiguration().orientation;
            // Part of the screen below the visible frame, i.e. covered by the keyboard.
            int height = point.y - rect.bottom;
            if (height != 0) {
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; the portrait and landscape
                // branches store and report the height in the same way.
                if (orientation == 1) {
                    RangeListener rangeListener = provider.rangeListener;
                    if (rangeListener != null) {
                        provider.keyboardHeight = height;
                        rangeListener.onRangeChanged(height, orientation);
                        return;
                    }
                    return;
                }
                RangeListener rangeListener2 = provider.rangeListener;
                if (rangeListener2 != null) {
                    provider.keyboardHeight = height;
                    rangeListener2.onRangeChanged(height, orientation);
                    return;
                }
                return;
            }
            // A height of zero is reported as 0, which resets keyboardHeight when the keyboard
            // closes.
            RangeListener rangeListener3 = provider.rangeListener;
            if (rangeListener3 != null) {
                provider.keyboardHeight = 0;
                rangeListener3.onRangeChanged(0, orientation);
            }
        }
    }
}
