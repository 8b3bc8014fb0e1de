/*
 * Renders the bill summary from a CartBilling. Each bind rebuilds the amount lines from scratch,
 * labels each amount through the country constants' map, and formats every price with the shared
 * price string and the stored currency. The last amount shows twice: once as its own line and once
 * as the total.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CartBilling;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.MenuRepository;

import java.util.HashMap;

/**
 * Bill summary row: one line per amount of the validation, then the total, which is the last
 * amount of the list.
 */
public class CartBillingViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout llAmountDetailItems;
    public final AppCompatTextView tvTotalAmount;
    public final OnDiscountListener listener;

    public CartBillingViewHolder(View itemView, OnDiscountListener listener) {
        super(itemView);
        this.listener = listener;
        llAmountDetailItems = itemView.findViewById(R.id.ll_amount_detail_items);
        tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
    }

    public final void bind(CartBilling cartBilling) {
        // The holder is recycled, so earlier lines are removed first; otherwise lines from a
        // previous bind would stack up under the new ones.
        llAmountDetailItems.removeAllViews();
        String currency = MenuRepository.getStoredString();
        String priceFormat = itemView.getContext().getString(R.string.txt_product_price);
        // With no amounts, no lines are drawn and the total is cleared. The early return also
        // keeps the get(size - 1) call below from reading index -1 on an empty list.
        if (cartBilling.getBillingAmounts() == null || cartBilling.getBillingAmounts().isEmpty()) {
            tvTotalAmount.setText(null);
            return;
        }
        // each amount under the country's label for its type, as the checkout's bill shows it
        HashMap<String, String> labels = AppUtils3.getCountryConstants() != null ? AppUtils3.getCountryConstants().getCartAmountHashmap() : null;
        for (Amount amount : cartBilling.getBillingAmounts()) {
            AppCompatTextView line = new AppCompatTextView(itemView.getContext());
            // If the map is absent or has no entry for the amount's type, the raw type string is
            // shown as the label.
            String label = labels != null && labels.get(amount.getType()) != null ? labels.get(amount.getType()) : amount.getType();
            // priceFormat takes the formatted amount first and the currency second, and two spaces
            // separate the label from the price.
            line.setText(label + "  " + String.format(priceFormat, CartTextUtils.formatPrice(amount.getAmount()), currency));
            llAmountDetailItems.addView(line);
        }
        // The total is simply the last amount in the list's order; no sum is computed here, so the
        // order of the amounts decides what shows as the total.
        Amount total = cartBilling.getBillingAmounts().get(cartBilling.getBillingAmounts().size() - 1);
        tvTotalAmount.setText(String.format(priceFormat, CartTextUtils.formatPrice(total.getAmount()), currency));
    }

    public interface OnDiscountListener {
    }
}
