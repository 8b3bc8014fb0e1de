/*
 * Drives the loyalty home screen as a fixed sequence of widget rows. Position 0 is the banner, 1
 * the more-points row, 2 vouchers, 3 offers and 4 reward history; any other position gets an empty
 * row. getItemViewType maps positions to types, onCreateViewHolder builds the matching holder with
 * this adapter as its callback, and onBindViewHolder hands each holder the LoyaltyHomeWidget at
 * its position. Widgets are updated one at a time through notifyWidgetData, which uses the
 * widget's type as its list index. Clicks from the holders come back through the interfaces this
 * adapter implements and are forwarded to the single LoyaltyHomeAdapterListener supplied by the
 * host.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.databinding.LoyaltyBannerPagerBinding;
import com.pelrolia.sdk.databinding.LoyaltyEmptyBinding;
import com.pelrolia.sdk.databinding.LoyaltyHomeOfferBinding;
import com.pelrolia.sdk.databinding.LoyaltyHomeRewardsHistoryBinding;
import com.pelrolia.sdk.databinding.LoyaltyHomeVoucherBinding;
import com.pelrolia.sdk.databinding.LoyaltyMorePointsBinding;
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget;
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal;
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyBannerViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyEmptyViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeOfferViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeVouchersViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyMorePointsViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.MorePointAlertListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the child holders' callback interfaces so that each holder needs only a reference to
 * the adapter; the adapter relays the events to listener, adding only null checks on some
 * arguments.
 */
public final class LoyaltyHomeAdapter extends RecyclerView.Adapter<LoyaltyHomeViewHolder> implements LoyaltyOfferAdapter.LoyaltyOfferListener, LoyaltyVouchersAdapter.LoyaltyVouchersListener, LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener, LoyaltyBannerViewHolder.ILoyaltyOfferBannerListener, MorePointAlertListener {

  // View types, equal to the widget positions in the list
  private static final int TYPE_BANNER = 0;
  private static final int TYPE_MORE_POINTS = 1;
  private static final int TYPE_VOUCHERS = 2;
  private static final int TYPE_OFFER = 3;
  private static final int TYPE_REWARDS_HISTORY = 4;

  /**
   * Given to the vouchers, offer and reward-history holders when they are created, not at bind
   * time.
   */
  private final String currentLanguage;
  private final LoyaltyHomeAdapterListener listener;
  /**
   * Used only by the offer holder, which receives it at creation.
   */
  private final boolean isStoreEnable;
  /**
   * Passed by reference to the voucher and offer holders on each bind, so changes to this map's
   * contents show up the next time those rows are bound.
   */
  private final HashMap<String, String> couponTagHasMap;
  /**
   * Index i holds the widget for the row of type i. The list's size decides how many rows appear,
   * and any row past index 4 renders empty.
   */
  private ArrayList<LoyaltyHomeWidget> mList;

  public LoyaltyHomeAdapter(ArrayList<LoyaltyHomeWidget> mList, boolean isStoreEnable, HashMap<String, String> couponTagHasMap, String currentLanguage, LoyaltyHomeAdapterListener listener) {
    Intrinsics.checkNotNullParameter(mList, "mList");
    Intrinsics.checkNotNullParameter(couponTagHasMap, "couponTagHasMap");
    Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.mList = mList;
    this.isStoreEnable = isStoreEnable;
    this.couponTagHasMap = couponTagHasMap;
    this.currentLanguage = currentLanguage;
    this.listener = listener;
  }


  @Override
  public int getItemCount() {
    return mList.size();
  }


  @Override
  public void onBindViewHolder(LoyaltyHomeViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Switches on the holder's view type rather than on position. Because getItemViewType ties the
    // two together for 0 to 4, the cast in each case matches the holder that onCreateViewHolder
    // built for that type.
    switch (holder.getItemViewType()) {

      case TYPE_BANNER: {
        LoyaltyBannerViewHolder bannerHolder = (LoyaltyBannerViewHolder) holder;
        LoyaltyHomeWidget bannerWidget = mList.get(position);
        Intrinsics.checkNotNullExpressionValue(bannerWidget, "mList[position]");
        bannerHolder.bind(bannerWidget);
        break;
      }

      case TYPE_MORE_POINTS: {
        LoyaltyMorePointsViewHolder morePointsHolder = (LoyaltyMorePointsViewHolder) holder;
        LoyaltyHomeWidget pointsWidget = mList.get(position);
        Intrinsics.checkNotNullExpressionValue(pointsWidget, "mList[position]");
        morePointsHolder.bind(pointsWidget);
        break;
      }

      case TYPE_VOUCHERS: {
        LoyaltyHomeVouchersViewHolder vouchersHolder = (LoyaltyHomeVouchersViewHolder) holder;
        LoyaltyHomeWidget vouchersWidget = mList.get(position);
        Intrinsics.checkNotNullExpressionValue(vouchersWidget, "mList[position]");
        // Vouchers and offers also receive the coupon tag map; these are the only bind calls here
        // that take a second argument.
        vouchersHolder.bind(vouchersWidget, couponTagHasMap);
        break;
      }

      case TYPE_OFFER: {
        LoyaltyHomeOfferViewHolder offerHolder = (LoyaltyHomeOfferViewHolder) holder;
        LoyaltyHomeWidget offerWidget = mList.get(position);
        Intrinsics.checkNotNullExpressionValue(offerWidget, "mList[position]");
        offerHolder.bind(offerWidget, couponTagHasMap);
        break;
      }

      case TYPE_REWARDS_HISTORY: {
        LoyaltyHomeRewardsHistoryViewHolder historyHolder = (LoyaltyHomeRewardsHistoryViewHolder) holder;
        LoyaltyHomeWidget historyWidget = mList.get(position);
        Intrinsics.checkNotNullExpressionValue(historyWidget, "mList[position]");
        historyHolder.bind(historyWidget);
        break;
      }

      // Rows of type -1 hold a LoyaltyEmptyViewHolder, which has nothing to bind.
      default: {
        LoyaltyEmptyViewHolder emptyViewHolder = (LoyaltyEmptyViewHolder) holder;
        break;
      }
    }
  }


  @Override
  public LoyaltyHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    switch (viewType) {

      case TYPE_BANNER: {
        // Each binding is inflated against parent with attachToRoot false, because RecyclerView
        // attaches the view itself.
        LoyaltyBannerPagerBinding loyBannerPagerBinding = LoyaltyBannerPagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(loyBannerPagerBinding, "inflate(LayoutInflater.from(parent.context))");
        return new LoyaltyBannerViewHolder(loyBannerPagerBinding, this);
      }

      case TYPE_MORE_POINTS: {
        LoyaltyMorePointsBinding loyMorePointsBinding = LoyaltyMorePointsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(loyMorePointsBinding, "inflate(LayoutInflater.from(parent.context))");
        return new LoyaltyMorePointsViewHolder(loyMorePointsBinding, this);
      }

      case TYPE_VOUCHERS: {
        LoyaltyHomeVoucherBinding binding = LoyaltyHomeVoucherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context))");
        return new LoyaltyHomeVouchersViewHolder(binding, currentLanguage, this);
      }
      case TYPE_OFFER: {
        LoyaltyHomeOfferBinding binding = LoyaltyHomeOfferBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context))");
        return new LoyaltyHomeOfferViewHolder(binding, currentLanguage, isStoreEnable, this);
      }
      case TYPE_REWARDS_HISTORY: {
        LoyaltyHomeRewardsHistoryBinding historyBinding = LoyaltyHomeRewardsHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(historyBinding, "inflate(LayoutInflater.from(parent.context))");
        return new LoyaltyHomeRewardsHistoryViewHolder(historyBinding, currentLanguage, this);
      }

      // Reached for view type -1, which means any position past 4.
      default: {
        LoyaltyEmptyBinding loyEmptyBinding = LoyaltyEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(loyEmptyBinding, "inflate(LayoutInflater.from(parent.context))");
        return new LoyaltyEmptyViewHolder(loyEmptyBinding);
      }
    }
  }


  @Override
  public int getItemViewType(int position) {
    // Example: position 3 returns TYPE_OFFER, while position 5 or beyond falls through to -1 and
    // later gets an empty row.
    switch (position) {
      case 0:
        return TYPE_BANNER;
      case 1:
        return TYPE_MORE_POINTS;
      case 2:
        return TYPE_VOUCHERS;
      case 3:
        return TYPE_OFFER;
      case 4:
        return TYPE_REWARDS_HISTORY;
    }
    return -1;
  }


  /**
   * Replaces one widget in place and redraws only its row. The widget type is the index, so the
   * list must already have an entry there: with three entries, a type 4 widget throws
   * IndexOutOfBoundsException instead of being added. Example: a widget of type 2 replaces
   * mList[2] and rebinds the vouchers row.
   */
  public final void notifyWidgetData(LoyaltyHomeWidget homeWidgetData) {
    Intrinsics.checkNotNullParameter(homeWidgetData, "data");
    mList.set(homeWidgetData.getWidgetType(), homeWidgetData);
    // A single-item change keeps the other rows from rebinding.
    notifyItemChanged(homeWidgetData.getWidgetType());
  }

  @Override
  public void alertClicked(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    listener.alertClicked(message);
  }

  @Override
  public void exploreMenuClick() {
    listener.exploreMenuClick();
  }

  @Override
  public void redeemClicked(Reward item, int position) {
    listener.redeemClicked(item, position);
  }

  @Override
  public void unlockMoreReward() {
    listener.unlockMoreReward();
  }

  @Override
  public void viewAllClicked() {
    listener.viewAllClicked();
  }


  @Override
  public void applyNowClicked(Voucher vouchersDataModel) {
    Intrinsics.checkNotNullParameter(vouchersDataModel, "vouchersDataModel");
    // Each voucher callback null-checks its argument before relaying, so a null voucher throws
    // here rather than in the host.
    listener.applyNowClicked(vouchersDataModel);
  }

  @Override
  public void copyCouponClicked(Voucher vouchersDataModel) {
    Intrinsics.checkNotNullParameter(vouchersDataModel, "vouchersDataModel");
    listener.copyCouponClicked(vouchersDataModel);
  }

  @Override
  public void infoClicked(Voucher vouchersDataModel) {
    Intrinsics.checkNotNullParameter(vouchersDataModel, "vouchersDataModel");
    listener.infoClicked(vouchersDataModel);
  }

  @Override
  public void recentTransactionViewed() {

  }

  @Override
  public void viewRewardHistory() {
    listener.viewRewardHistory();
  }

  @Override
  public void refreshBtnClicked() {
    listener.refreshBtnClicked();
  }

  @Override
  public void popUpWindowItemClicked(RewardHistory rewardHistory) {
    Intrinsics.checkNotNullParameter(rewardHistory, "data");
    listener.popUpWindowItemClicked(rewardHistory);
  }

  /**
   * The holder's bannerClicked is forwarded under the listener's different name,
   * offerBannerClicked.
   */
  @Override
  public void bannerClicked(SuperDeal superDeal) {
    listener.offerBannerClicked(superDeal);
  }

  @Override
  public void bannerViewed(SuperDeal superDeal) {
    listener.bannerViewed(superDeal);
  }

  /**
   * Returns the live list, not a copy; edits made through it need a notify call before they
   * appear.
   */
  public final ArrayList<LoyaltyHomeWidget> getMList() {
    return this.mList;
  }

  public final HashMap<String, String> getCouponTagHasMap() {
    return this.couponTagHasMap;
  }

  public final boolean isStoreEnable() {
    return this.isStoreEnable;
  }

  public final String getCurrentLanguage() {
    return this.currentLanguage;
  }

  public final LoyaltyHomeAdapterListener getListener() {
    return this.listener;
  }

  /**
   * Replaces the list reference without notifying. The caller must trigger a refresh, and the new
   * list must still follow the position-to-type layout.
   */
  public final void setMList(ArrayList<LoyaltyHomeWidget> arrayList) {
    Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
    this.mList = arrayList;
  }


  /**
   * Implemented by the host screen; it receives the click and view events relayed from the home
   * rows.
   */
  public interface LoyaltyHomeAdapterListener {
    void alertClicked(String message);
    void copyCouponClicked(Voucher voucher);
    void exploreMenuClick();
    void infoClicked(Voucher voucher);
    void applyNowClicked(Voucher voucher);
    void refreshBtnClicked();
    void popUpWindowItemClicked(RewardHistory rewardHistoryModel);
    void offerBannerClicked(SuperDeal superDeal);
    void bannerViewed(SuperDeal superDeal);
    void recentTransactionViewed();
    void viewAllClicked();
    void unlockMoreReward();
    void redeemClicked(Reward mReward, int position);
    void viewRewardHistory();
  }
}
