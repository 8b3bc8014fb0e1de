/*
 * Wires the seven views of a pickup-store row into its holder. The constructor finds each by
 * resource id in the row view and assigns it, typed, to the holder, and unbind nulls the same
 * fields. A missing id or a view of another type makes ButterKnife's lookup throw, so the row
 * layout must define all seven. unbind may run once; the cleared target makes a second call throw
 * IllegalStateException.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class PickupStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PickupStoreAdapter.ViewHolder target;

    public PickupStoreAdapter$ViewHolder_ViewBinding(PickupStoreAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.ivLocation = Utils.findRequiredViewAsType(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
        viewHolder.tvStoreTitle = Utils.findRequiredViewAsType(view, R.id.tv_store_title, "field 'tvStoreTitle'", AppCompatTextView.class);
        // The checkbox is bound as a plain CheckBox, which the adapter then gives a checked-change
        // listener.
        viewHolder.ivCheckbox = Utils.findRequiredViewAsType(view, R.id.iv_checkbox, "field 'ivCheckbox'", CheckBox.class);
        viewHolder.tvStoreSubtitle = Utils.findRequiredViewAsType(view, R.id.tv_store_subtitle, "field 'tvStoreSubtitle'", AppCompatTextView.class);
        viewHolder.tvStoreStatus = Utils.findRequiredViewAsType(view, R.id.tv_store_status, "field 'tvStoreStatus'", AppCompatTextView.class);
        viewHolder.clStoreContainer = Utils.findRequiredViewAsType(view, R.id.cl_store_container, "field 'clStoreContainer'", ConstraintLayout.class);
        viewHolder.tvStoreNav = Utils.findRequiredViewAsType(view, R.id.tv_store_nav, "field 'tvStoreNav'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        PickupStoreAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what lets the guard above catch a repeated unbind.
        this.target = null;
        viewHolder.ivLocation = null;
        viewHolder.tvStoreTitle = null;
        viewHolder.ivCheckbox = null;
        viewHolder.tvStoreSubtitle = null;
        viewHolder.tvStoreStatus = null;
        viewHolder.clStoreContainer = null;
        viewHolder.tvStoreNav = null;
    }
}
