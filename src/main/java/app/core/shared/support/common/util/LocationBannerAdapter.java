package app.core.shared.support.common.util;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.viewholders.InitialLocationBannerViewHolder;

/**
 * Adapter of the location banners that all take the height of the tallest banner row: the first
 * measured row stores it in {@link #height}, and the adapter binds its items with it.
 */
public abstract class LocationBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements InitialLocationBannerViewHolder.HeightListener {

    /** The banner height in pixels, 0 until measured. */
    public int height;
}
