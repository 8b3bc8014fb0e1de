package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.sydevan.me.data.cartModel.FreeItemDbDto;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.ActionClickListener;

/**
 * Free-item row of the cart and edit-cart lists. A tap reports the row position to the adapter.
 */
public class CommonMenuFreeCartViewHolder extends CartMenuItemViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final AppCompatImageView ivProductImage;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvLatestPrice;
    public final AppCompatImageView ivDetails;
    public final AppCompatTextView tvDescription;

    public CommonMenuFreeCartViewHolder(View itemView, CartItemListener listener) {
        super(itemView, listener);
        ivProductImage = itemView.findViewById(R.id.iv_product_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvLatestPrice = itemView.findViewById(R.id.tv_latest_price);
        ivDetails = itemView.findViewById(R.id.iv_details);
        tvDescription = itemView.findViewById(R.id.tv_description);
        itemView.setOnClickListener(new ActionClickListener(2, this, listener));
    }

    /**
     * The first free item gives the image and title; the details line lists every free item and
     * shows only while the row's details are open.
     */
    public final void bind(boolean isEditCart, FreeItems freeItems, int loyaltyStatus, List<Object> payloads) {
        List<FreeItemDbDto> list = freeItems.getFreeItemDbDtoList();
        if (list == null || list.isEmpty()) {
            return;
        }
        FreeItemDbDto first = list.get(0);
        tvTitle.setText(first.getName());
        tvLatestPrice.setText(itemView.getContext().getString(R.string.free));
        Glide.with(ivProductImage.getContext())
                .load(PrefManager.getInstance().getImageBaseUrl() + first.getImageThumbnail())
                .into(ivProductImage);
        StringBuilder names = new StringBuilder();
        for (FreeItemDbDto item : list) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(item.getName());
        }
        tvDescription.setText(names);
        tvDescription.setVisibility(freeItems.isShowDetails() ? View.VISIBLE : View.GONE);
        // 0 is the open state of the details arrow, 180 the collapsed one.
        ivDetails.setRotation(freeItems.isShowDetails() ? 0 : 180);
    }
}
