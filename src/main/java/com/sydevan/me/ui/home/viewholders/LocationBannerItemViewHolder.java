/*
 * Shows one location banner item in a RecyclerView row. ButterKnife fills the four view fields in
 * the constructor. bindItem then writes the title, optionally forces the row height, and loads the
 * item image and the ribbon with Glide from URLs built on a shared base taken from PrefManager.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.bumptech.glide.Glide;
import com.kfc.me.R;

public class LocationBannerItemViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.iv_ribbon)
    ImageView ivRibbon;

    @BindView(R.id.iv_contactless_item_image)
    AppCompatImageView ivContactlessItemImage;

    @BindView(R.id.tv_contact_less_text)
    AppCompatTextView tvContactLessText;

    @BindView(R.id.cons_location_item)
    ConstraintLayout consLocationItem;
    public LocationBannerItemViewHolder(View itemView) {
        super(itemView);
        // Must complete before bindItem, since the view fields stay null until they are bound.
        ButterKnife.bind(this, itemView);
    }

    public final void bindItem(Medium mediumItem, int height) {
        tvContactLessText.setText(mediumItem.getTitle());
        // A height of 0 keeps the layout's own height; any other value, for example 240, sets the
        // root layout's height to 240 pixels.
        if(height!=0){
            consLocationItem.getLayoutParams().height = height;
        }

        // Each URL is the PrefManager base string joined directly to the item's relative path,
        // with no separator added; the application context ties the request to the app rather than
        // to this view.
        Glide.with(ivContactlessItemImage.getContext().getApplicationContext())
                .load(PrefManager.getInstance().getHomeImageUrl() + mediumItem.getMediaUrl())
                .into(ivContactlessItemImage);

        Glide.with(ivRibbon.getContext().getApplicationContext())
                .load(PrefManager.getInstance().getHomeImageUrl() + mediumItem.getRibbonUrl())
                .into(ivRibbon);
    }
}
