package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.kfc.me.R;

import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.CartTextUtils;

/**
 * Header row telling whether the entered coupon was applied. A tap on the apply action applies
 * the fragment's deal.
 */
public class CouponValidationCartViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final AppCompatTextView tvCouponCode;
    public final AppCompatTextView tvCouponInvalid;
    public final AppCompatTextView tvApply;
    public final CartValidationListener listener;

    public CouponValidationCartViewHolder(View itemView, CartValidationListener listener) {
        super(itemView);
        this.listener = listener;
        tvCouponCode = itemView.findViewById(R.id.tv_coupon_code);
        tvCouponInvalid = itemView.findViewById(R.id.tv_coupon_invalid);
        tvApply = itemView.findViewById(R.id.tv_apply);
        tvApply.setOnClickListener(new ActionClickListener(3, this, listener));
    }

    /**
     * With no coupon the row is hidden. A coupon the server did not apply shows the invalid line.
     */
    public final void bind(CartValidationResModel cartValidationResModel, String couponCode) {
        if (CartTextUtils.isEmpty(couponCode)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        tvCouponCode.setText(couponCode.toUpperCase());
        boolean applied = cartValidationResModel != null && cartValidationResModel.getCouponApplied() == 1;
        tvCouponInvalid.setVisibility(applied ? View.GONE : View.VISIBLE);
    }

    public interface CartValidationListener {
    }
}
