/*
 * Wires the views of one ordered-item row into its holder. The constructor looks up each view by
 * resource id inside the row view and writes it, cast to the field's type, into the holder. unbind
 * later sets those same fields back to null. ButterKnife's findRequiredViewAsType throws when an
 * id is missing or the view has another type, so the row layout must contain all ten ids. The
 * binding must be built before the holder's fields are read, and unbind may run only once.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.util.SeeMoreTextView;
import com.kfc.me.R;

public class OrderDetailAdapter$OrderedItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    public OrderDetailAdapter.OrderedItemViewHolder target;

    public OrderDetailAdapter$OrderedItemViewHolder_ViewBinding(OrderDetailAdapter.OrderedItemViewHolder orderedItemViewHolder, View view) {
        this.target = orderedItemViewHolder;
        // The quoted field text is used only in the error message when the lookup fails.
        orderedItemViewHolder.ivItemImage = Utils.findRequiredViewAsType(view, R.id.iv_item_image, "field 'ivItemImage'", AppCompatImageView.class);
        orderedItemViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        orderedItemViewHolder.flFav = Utils.findRequiredViewAsType(view, R.id.fl_fav, "field 'flFav'", FrameLayout.class);
        orderedItemViewHolder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_fav, "field 'ivFav'", AppCompatCheckBox.class);
        orderedItemViewHolder.tvCustomization = Utils.findRequiredViewAsType(view, R.id.tv_customization, "field 'tvCustomization'", SeeMoreTextView.class);
        orderedItemViewHolder.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", SeeMoreTextView.class);
        orderedItemViewHolder.tvLatestPrice = Utils.findRequiredViewAsType(view, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
        orderedItemViewHolder.tvOrignalPrice = Utils.findRequiredViewAsType(view, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
        orderedItemViewHolder.tvQty = Utils.findRequiredViewAsType(view, R.id.tv_qty, "field 'tvQty'", AppCompatTextView.class);
        orderedItemViewHolder.tvSelectedBev = Utils.findRequiredViewAsType(view, R.id.tv_selected_bev, "field 'tvSelectedBev'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        OrderDetailAdapter.OrderedItemViewHolder orderedItemViewHolder = this.target;
        if (orderedItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second call finds null and throws instead of
        // clearing again.
        this.target = null;
        orderedItemViewHolder.ivItemImage = null;
        orderedItemViewHolder.tvTitle = null;
        orderedItemViewHolder.flFav = null;
        orderedItemViewHolder.ivFav = null;
        orderedItemViewHolder.tvCustomization = null;
        orderedItemViewHolder.tvDescription = null;
        orderedItemViewHolder.tvLatestPrice = null;
        orderedItemViewHolder.tvOrignalPrice = null;
        orderedItemViewHolder.tvQty = null;
        orderedItemViewHolder.tvSelectedBev = null;
    }
}
