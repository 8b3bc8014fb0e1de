/*
 * Binds one suggested add-on product into a card: its name, its price text, and a small image that
 * Glide loads from the image base URL joined with the product's small-image path. A tap anywhere
 * on the card goes to a ClickDispatcher4 built with the code 6, this holder and the listener.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickDispatcher4;
import app.core.common.shared.support.internal.MenuRepository;

/**
 * One add-on card of the "complete your meal" list.
 */
public class CompleteCartViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue = 0;

    public final AppCompatImageView ivProductImage;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvPrice;
    public final Listener listener;

    public CompleteCartViewHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
        ivProductImage = itemView.findViewById(R.id.iv_product_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPrice = itemView.findViewById(R.id.tv_price);
        // The listener interface declares no methods, so this holder only stores the listener and
        // hands it on with the code 6.
        itemView.setOnClickListener(new ClickDispatcher4(6, this, listener));
    }

    public final void bind(ProductDbDto product, List<Object> payloads) {
        tvTitle.setText(product.getName());
        // The price format resource gets two arguments in this order: the final price after
        // CartTextUtils.formatPrice, then the string MenuRepository.getStoredString returns.
        tvPrice.setText(String.format(itemView.getContext().getString(R.string.txt_product_price),
                CartTextUtils.formatPrice(product.getFinalPrice()), MenuRepository.getStoredString()));
        // Glide is tied to the image view's context, so the load follows that context's lifecycle.
        Glide.with(ivProductImage.getContext())
                .load(PrefManager.getInstance().getImageBaseUrl() + product.getImageSmall())
                .into(ivProductImage);
    }

    public interface Listener {
    }
}
