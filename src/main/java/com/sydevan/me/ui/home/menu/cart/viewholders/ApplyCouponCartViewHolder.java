package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.kfc.me.R;

import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickDispatcher2;
import app.core.common.shared.support.internal.ViewClickListener;

/**
 * Coupon row of the cart: applies the fragment's deal, shows the applied code with a delete
 * action, and offers a surprise coupon that can be put off for later.
 */
public class ApplyCouponCartViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final ConstraintLayout clApplyVoucher;
    public final ConstraintLayout clCouponCont;
    public final AppCompatTextView tvApplyCoupon;
    public final AppCompatTextView tvCouponCode;
    public final AppCompatImageView ivDelete;
    public final ConstraintLayout clPromo;
    public final AppCompatImageView ivPromoClose;
    public final ApplyCouponCartListener listener;

    public ApplyCouponCartViewHolder(View itemView, ApplyCouponCartListener listener) {
        super(itemView);
        this.listener = listener;
        clApplyVoucher = itemView.findViewById(R.id.cl_apply_voucher);
        clCouponCont = itemView.findViewById(R.id.cl_coupon_cont);
        tvApplyCoupon = itemView.findViewById(R.id.tv_apply_coupon);
        tvCouponCode = itemView.findViewById(R.id.tv_coupon_code);
        ivDelete = itemView.findViewById(R.id.iv_delete);
        clPromo = itemView.findViewById(R.id.cl_promo);
        ivPromoClose = itemView.findViewById(R.id.iv_promo_close);
        tvApplyCoupon.setOnClickListener(new ClickDispatcher2(1, this, listener));
        ivDelete.setOnClickListener(new ActionClickListener(1, this, listener));
        ivPromoClose.setOnClickListener(new ViewClickListener(0, this, listener));
        // the voucher row opens the deals and offers, where a code is typed or a deal taken
        clApplyVoucher.setOnClickListener(view -> ((CartFragment) ((CartAdapter) listener).listener).listener.onDealDetail(null));
    }

    /**
     * An applied code shows the code with its delete action; otherwise the apply action shows. The
     * surprise-coupon box shows while the validation offers one.
     */
    public final void bind(String couponCode, CartValidationResModel cartValidationResModel, boolean showLoyaltyWidget) {
        boolean hasCoupon = !CartTextUtils.isEmpty(couponCode);
        clCouponCont.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        clApplyVoucher.setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
        if (hasCoupon) {
            tvCouponCode.setText(couponCode.toUpperCase());
        }
        boolean hasSurprise = cartValidationResModel != null && cartValidationResModel.getSurpriseCoupon() != null;
        clPromo.setVisibility(hasSurprise ? View.VISIBLE : View.GONE);
    }

    public final void hideCouponView() {
        clPromo.setVisibility(View.GONE);
    }

    public interface ApplyCouponCartListener {
    }
}
