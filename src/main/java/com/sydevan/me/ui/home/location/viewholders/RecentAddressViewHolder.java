/*
 * Shows one recent address as its raw tag and description, with the whole container as the tap
 * target. The constructor binds the views and wires the click once. bindAddress only sets text, so
 * it can run again on a recycled holder without adding listeners.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.Address;
import com.kfc.me.R;

import app.core.common.shared.support.internal.PositionClickListener;

public class RecentAddressViewHolder extends RecyclerView.ViewHolder {
    public interface ClickListener {
        void onClick(Address address);
    }

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.iv_tag_image)
    AppCompatImageView ivTagImage;

    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;

    @BindView(R.id.tv_tag_name)
    AppCompatTextView tvTagName;

    @BindView(R.id.tv_complete_address)
    AppCompatTextView tvCompleteAddress;

    @BindView(R.id.cl_address_container)
    ConstraintLayout clAddressContainer;

    public RecentAddressViewHolder(View itemView, ClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The more icon is hidden on every row of this kind and gets no click listener.
        ivMore.setVisibility(View.GONE);
        clAddressContainer.setOnClickListener(new PositionClickListener(0, this, clickListener));
    }

    public final void bindAddress( Address address) {
        // The tag is shown as stored, with no mapping to a localized label or icon. A null address
        // throws here.
        tvTagName.setText(address.getTag());
        tvCompleteAddress.setText(address.getDescription());

    }
}
