/*
 * Shows the points this order is estimated to earn, and opens an info popup when the info icon is
 * tapped. The popup gets the icon as its anchor, the item's popup text and the listener, whose
 * single method termsConditionClicked is the way a terms tap is reported.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.PotentialEarningItem;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

/**
 * Loyalty row of the cart: the points this order may earn, with an info popup whose terms link is
 * reported to the listener.
 */
public class LoyaltyPotentialEarningWidgetViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView tvPoint;
    public final AppCompatImageView ivEarningInfo;
    public final TermsConditionListener listener;

    public LoyaltyPotentialEarningWidgetViewHolder(View itemView, TermsConditionListener listener) {
        super(itemView);
        this.listener = listener;
        tvPoint = itemView.findViewById(R.id.tv_point);
        ivEarningInfo = itemView.findViewById(R.id.iv_earning_info);
    }

    public final void bind(PotentialEarningItem item) {
        tvPoint.setText(String.valueOf(item.getEarnEstimates()));
        // The click listener is set again on each bind and replaces the last one, so a recycled
        // row opens the popup with the text of the item bound last.
        ivEarningInfo.setOnClickListener(view -> DialogUtils.showEarningInfoPopup(ivEarningInfo, item.getPopUpDesc(), listener));
    }

    public interface TermsConditionListener {
        void termsConditionClicked();
    }
}
