package common;

import android.view.View;

import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;

/**
 * Caps the order-id text of the track-order card at a share of its parent's width (tenths: 5 is
 * half), so a long id wraps instead of pushing the status aside. Posted so the parent is measured.
 */
public final class MaxWidthTask implements Runnable {

    public final TrackOrderViewHolder holder;
    public final int tenths;

    public MaxWidthTask(TrackOrderViewHolder holder, int tenths) {
        this.holder = holder;
        this.tenths = tenths;
    }

    @Override
    public void run() {
        if (holder.tvOrderId == null || !(holder.tvOrderId.getParent() instanceof View)) {
            return;
        }
        int parentWidth = ((View) holder.tvOrderId.getParent()).getWidth();
        if (parentWidth > 0) {
            holder.tvOrderId.setMaxWidth(parentWidth * tenths / 10);
        }
    }
}
