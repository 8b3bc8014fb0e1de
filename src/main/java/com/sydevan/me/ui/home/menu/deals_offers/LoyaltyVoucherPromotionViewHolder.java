package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A loyalty voucher row of the deals list; a tap opens the voucher's detail sheet through the
 * listener.
 */
public class LoyaltyVoucherPromotionViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final VoucherListener listener;

    public LoyaltyVoucherPromotionViewHolder(View itemView, VoucherListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * The adapter that shows a row's voucher.
     */
    public interface VoucherListener {
    }
}
