/*
 * Wires the five views of a recent-address row into the holder's package-private fields when
 * ButterKnife binds it, and releases them on unbind. The constructor and unbind must cover the
 * same fields: a view added to the holder needs a lookup here and a matching null in unbind.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class RecentAddressViewHolder_ViewBinding implements Unbinder {
    public RecentAddressViewHolder target;

    public RecentAddressViewHolder_ViewBinding(RecentAddressViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the layout lacks the id or the view is of another type. Binding
        // therefore never completes with one of these fields left null.
        target.ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", AppCompatImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", AppCompatTextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
        target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        RecentAddressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTagImage = null;
        target.ivMore = null;
        target.tvTagName = null;
        target.tvCompleteAddress = null;
        target.clAddressContainer = null;
    }
}
