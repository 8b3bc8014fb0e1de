/*
 * Shows FAQ items as a list in which one row at a time is marked as selected. Each row gets a
 * LoyaltyHowItWorkViewHolder that holds this adapter as its LoyaltyFaqListener. When a row reports
 * a collapse or expand click, the adapter stores that position and rebinds every row, passing the
 * stored position to each bind.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemBinding;
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqListItem;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHowItWorkViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * This Adapter is used to set "Faq" data.
 */
public final class LoyaltyFaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoyaltyFaqListener{
  private ArrayList<LoyaltyFaqListItem> mList;
  /**
   * Starts at 0, so the first item is passed as selected until a click changes it.
   */
  private int selectedPosition;

  public LoyaltyFaqAdapter(ArrayList<LoyaltyFaqListItem> mList){
    Intrinsics.checkNotNullParameter(mList,"mList");
    this.mList = mList;
  }

  @Override
  public void collsapExpendClick(int itemPosition) {
    this.selectedPosition = itemPosition;
    // Uses a full refresh rather than a single-item change, so the previously selected row is also
    // rebound with the new position.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.mList.size();
  }

  public final ArrayList<LoyaltyFaqListItem> getMList() {
    return this.mList;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder,"holder");
    LoyaltyHowItWorkViewHolder fiholder = (LoyaltyHowItWorkViewHolder) holder;
    LoyaltyFaqListItem loyltyfaqListItem = this.mList.get(position);
    Intrinsics.checkNotNullExpressionValue(loyltyfaqListItem, "mList[position]");
    fiholder.bind(loyltyfaqListItem,this.selectedPosition);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int view) {
    Intrinsics.checkNotNullParameter(parent,"parent");
    LoyaltyHowItWorkItemBinding httBinding = LoyaltyHowItWorkItemBinding.inflate(LayoutInflater.from(parent.getContext()));
    Intrinsics.checkNotNullExpressionValue(httBinding, "inflate(LayoutInflater.from(parent.context))");
    return new LoyaltyHowItWorkViewHolder(httBinding,this);
  }

  /**
   * Replaces the list without notifying, so the caller must trigger a refresh before the new items
   * show.
   */
  public final void setMList(ArrayList<LoyaltyFaqListItem> arrayList) {
    Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
    this.mList = arrayList;
  }
}
