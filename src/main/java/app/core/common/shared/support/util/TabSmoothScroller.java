package app.core.common.shared.support.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls the detail list to the section of the tapped tab, placing the section at the top.
 */
public final class TabSmoothScroller extends LinearSmoothScroller {

    public TabSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
