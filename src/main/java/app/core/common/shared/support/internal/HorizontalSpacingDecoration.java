/*
 * Adds a horizontal gap beside RecyclerView items: on the left when rightToLeft is set, on the
 * right otherwise. A spacing other than -1 applies that fixed value to every positioned item. A
 * spacing of -1 switches to dimension resources and leaves the gap off the last item and off a
 * lone item.
 */
package app.core.common.shared.support.internal;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.kfc.me.R;

public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean rightToLeft;
    public boolean ignoreEdges;
    public int spacing;

    /**
     * Leaves spacing at -1, so offsets come from dimension resources.
     */
    public HorizontalSpacingDecoration(boolean rightToLeft) {
        ignoreEdges = false;
        spacing = -1;
        ignoreEdges = false;
        this.rightToLeft = rightToLeft;
    }

    public HorizontalSpacingDecoration(int spacing, boolean rightToLeft) {
        ignoreEdges = false;
        this.spacing = -1;
        this.rightToLeft = rightToLeft;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int pos = holder != null ? holder.getAbsoluteAdapterPosition() : RecyclerView.NO_POSITION;
        // Views without an adapter position, such as ones being removed, get only the superclass's
        // offsets.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }

        // Fixed mode sets only one side. The other side keeps whatever super.getItemOffsets left.
        if (spacing != -1) {
            if (rightToLeft)
                outRect.left = spacing;
            else
                outRect.right = spacing;
        } else {
            int itemCount = state.getItemCount();
            int space = (int) App.context.getResources().getDimension(R.dimen.viewpager_recycler_item_horizontal_margin);
            if (itemCount == 2)
                space = (int) App.context.getResources().getDimension(R.dimen.viewpager_recycler_item_horizontal_margin);
            if (rightToLeft) {
                space = (int) App.context.getResources().getDimension(R.dimen.viewpager_recycler_item_horizontal_margin_arebic);
            }
            // Example: with three items, positions 0 and 1 get the gap and position 2 gets none.
            // With ignoreEdges set, all three get it. A single item never does.
            boolean add = (itemCount != 1) && (ignoreEdges || pos != itemCount - 1);
            if (add) {
                if (rightToLeft) {
                    outRect.left = space;
                    outRect.right = 0;

                } else {
                    outRect.right = space;
                    outRect.left = 0;
                }
            } else {
                if (itemCount == 1) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    if (rightToLeft) {
                        outRect.left = 0;
                        outRect.right = 0;

                    } else {
                        outRect.right = 0;
                        outRect.left = 0;
                    }
                }
            }
        }
    }
}
