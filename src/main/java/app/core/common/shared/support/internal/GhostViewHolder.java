/*
 * A FrameLayout that places itself in a host ViewGroup's overlay and tags the host with itself,
 * then removes both once its last child goes. The attached flag records this, and adding a child
 * after detaching throws.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.kfc.me.R;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {
    public final ViewGroup host;
    public boolean attached;

    public static final int DEFAULT_ID = 0;

    public GhostViewHolder(ViewGroup host) {
        super(host.getContext());
        setClipChildren(false);
        this.host = host;
        host.setTag(R.id.ghost_view_holder, this);
        host.getOverlay().add(this);
        attached = true;
    }

    public static void collectHierarchy(View view, ArrayList<View> hierarchy) {
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            // Recursing before adding puts the root first, so the list runs from the topmost
            // ViewGroup ancestor down to view itself.
            collectHierarchy((View) parent, hierarchy);
        }
        hierarchy.add(view);
    }

    @Override
    public void onViewAdded(View child) {
        if (!attached) {
            throw new IllegalStateException("This GhostViewHolder is detached!");
        }
        super.onViewAdded(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Covers the removed child still being counted during this callback as well as an already
        // empty layout.
        if ((getChildCount() == 1 && getChildAt(0) == child) || getChildCount() == 0) {
            host.setTag(R.id.ghost_view_holder, null);
            host.getOverlay().remove(this);
            attached = false;
        }
    }
}
