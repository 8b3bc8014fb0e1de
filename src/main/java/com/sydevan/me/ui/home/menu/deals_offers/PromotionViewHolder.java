package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.promotions.Deal;
import com.kfc.me.R;

import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DealsAdapter;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.ViewClickListener;

/**
 * One promotion row of the deals list: title, description, coupon code, minimum amount and the
 * apply action.
 */
public class PromotionViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView tvOfferHeader;
    public AppCompatTextView tvOfferDesc;
    public View vDivider;
    public AppCompatTextView tvOfferApply;
    public AppCompatTextView tvOfferTc;
    public AppCompatTextView tvCouponCode;
    public AppCompatTextView tvMov;
    public LinearLayout llSpecialInstructionContainer;
    public ConstraintLayout clCouponBackground;
    public AppCompatTextView tvOffersLabel;

    public PromotionViewHolder(View view, Listener listener) {
        super(view);
        ButterKnife.bind(this, view);
        // The apply action checks for another applied coupon before handing the deal on.
        tvOfferApply.setOnClickListener(new ViewClickListener(3, this, listener));
        // the terms open the row's deal in its details sheet
        tvOfferTc.setOnClickListener(v -> ((DealsAndOffersFragment) ((DealsAdapter) listener).fragment).host
                .onDealDetail(((DealsAdapter) listener).deals.get(getAdapterPosition())));
    }

    public final void bind(Deal deal) {
        tvOfferHeader.setText(deal.getRuleName());
        tvOfferDesc.setText(deal.getShortDesc());
        tvCouponCode.setText(deal.getCouponCode());
        // The minimum amount line shows only for deals that have one.
        if (deal.getMinCartAmount() > 0) {
            tvMov.setVisibility(View.VISIBLE);
            tvMov.setText(App.appContext.getString(R.string.minimum_amount) + " " + CartTextUtils.formatPrice(deal.getMinCartAmount()) + " " + MenuRepository.getCurrency());
        } else {
            tvMov.setVisibility(View.GONE);
        }
        tvOfferTc.setVisibility(CartTextUtils.isEmpty(deal.getTemsAndConds()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The adapter that hands a row's deal on.
     */
    public interface Listener {
    }

    /**
     * The adapter that applies a row's deal.
     */
    public interface PromotionClickListener {
    }
}
