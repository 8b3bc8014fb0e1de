/*
 * Adds a fixed 32-pixel gap to the left, right and bottom of every RecyclerView item. Only the
 * item at layout position 0 also gets a top gap, so stacked items are separated by one gap rather
 * than two.
 */
package app.core.common.shared.support.internal;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing = 32;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
        // Without a view holder the position is -1, which is treated as not first, so no top gap
        // is added.
        int position = childViewHolder != null ? childViewHolder.getLayoutPosition() : -1;
        int spacing = this.spacing;
        if (position == 0) {
            rect.top = spacing;
        }
        rect.right = spacing;
        rect.left = spacing;
        rect.bottom = spacing;
    }
}
