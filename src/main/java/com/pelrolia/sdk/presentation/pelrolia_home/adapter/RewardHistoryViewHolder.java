/*
 * Builds one rewards history row in code and fills it on each bind. The constructor places a
 * column holding the title and date beside the points and a dots icon. bind sets the texts for the
 * given entry and language, and wires the dots to the listener the adapter passes in.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder;

/**
 * One rewards history row: what happened, its date and the points it moved. The dots open the
 * entry.
 */
public final class RewardHistoryViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatTextView tvTitle;
    private final AppCompatTextView tvDate;
    private final AppCompatTextView tvPoints;
    private final AppCompatImageView ivThreeDots;

    public RewardHistoryViewHolder(LinearLayout itemView) {
        super(itemView);
        LinearLayout texts = new LinearLayout(itemView.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new AppCompatTextView(itemView.getContext());
        tvDate = new AppCompatTextView(itemView.getContext());
        texts.addView(tvTitle);
        texts.addView(tvDate);
        // Zero width with weight 1 lets the text column take all the width the points and dots
        // leave, which pushes them to the row's end.
        itemView.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        tvPoints = new AppCompatTextView(itemView.getContext());
        itemView.addView(tvPoints);
        ivThreeDots = new AppCompatImageView(itemView.getContext());
        ivThreeDots.setImageResource(android.R.drawable.ic_menu_more);
        itemView.addView(ivThreeDots);
    }

    public final void bind(RewardHistory rewardHistory, String language, LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener listener) {
        // The title is the entry's localized sub-heading, and the date is its created-at timestamp
        // formatted by LoyaltyUtils.
        tvTitle.setText(rewardHistory.getLocalizedSubHeading(language));
        tvDate.setText(LoyaltyUtils.INSTANCE.getDateFromTimeStamp(rewardHistory.getCreatedAt()));
        Integer points = rewardHistory.getMetricAmount();
        // A null amount shows as empty text instead of "null". An amount of 25 shows as "25".
        tvPoints.setText(points == null ? "" : String.valueOf(points));
        // Only an entry with a coupon has something to open
        ivThreeDots.setVisibility(rewardHistory.getCouponCode() == null ? View.GONE : View.VISIBLE);
        // The listener is replaced on each bind, so a recycled row reports the entry it now shows.
        ivThreeDots.setOnClickListener(view -> onThreeDotsClick(this, rewardHistory, listener, view));
    }

    public static void onThreeDotsClick(RewardHistoryViewHolder holder, RewardHistory rewardHistory, LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener listener, View view) {
        listener.popUpWindowItemClicked(rewardHistory);
    }
}
