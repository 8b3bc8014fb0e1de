/*
 * Registers as a view's long-click, hover and attach-state listener and offers release and
 * setEnabled; every one of these methods throws a NullPointerException through throw null, so none
 * returns normally.
 */
package app.core.common.shared.support.internal;

import android.view.MotionEvent;
import android.view.View;

public final class ViewEventListener implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {
    @Override
    public boolean onLongClick(View v) {
        throw null;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        throw null;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        throw null;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void setEnabled(boolean z) {
        throw null;
    }
}
