/*
 * Feeds rewards history entries to RewardHistoryViewHolder rows, passing each one the language and
 * listener given at construction. notifyAdapter can swap the whole list, after which the rows
 * rebind from the new list.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder;

import java.util.ArrayList;

/**
 * Lists rewards history entries.
 */
public final class RewardsHistoryAdapter extends RecyclerView.Adapter<RewardHistoryViewHolder> {
    private ArrayList<RewardHistory> mList;
    private final String language;
    private final LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener listener;

    public RewardsHistoryAdapter(ArrayList<RewardHistory> mList, String language, LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener listener) {
        this.mList = mList;
        this.language = language;
        this.listener = listener;
    }

    @Override
    public RewardHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a LinearLayout, horizontal by default, spanning the list's width and padded
        // 12dp on every side. RewardHistoryViewHolder adds its views to it.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int padding = LoyaltyUtils.INSTANCE.dpToPx(12, parent.getContext());
        row.setPadding(padding, padding, padding, padding);
        return new RewardHistoryViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RewardHistoryViewHolder holder, int position) {
        holder.bind(mList.get(position), language, listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Shows the given entries in place of the current ones.
     */
    public final void notifyAdapter(ArrayList<RewardHistory> list) {
        this.mList = list;
        // notifyDataSetChanged rebinds every row, because the new list is not compared with the
        // old one. The list object is kept as given, so later changes to it appear only after
        // another notify.
        notifyDataSetChanged();
    }
}
