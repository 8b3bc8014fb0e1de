/*
 * Renders a RecyclerView list of loyalty rewards, one card per Reward, and hands a redeem tap back
 * to the host through LoyaltyOfferListener. The adapter keeps the reward list, the user's point
 * balance, the store flag, the language and a coupon-tag-to-image map, all fixed at construction,
 * and each view holder reads them from the enclosing adapter. bind fills in the text and images.
 * It picks the enabled or disabled redeem style by comparing points needed with the balance, shows
 * a tag image when the reward's coupon tag is in the map, and logs an analytics view event. A
 * redeem tap looks up the reward by the holder's adapter position at the moment of the click.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.databinding.LoyaltyOfferItemViewBinding;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.core.common.shared.support.internal.ViewClickListener;

public final class LoyaltyOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rewards are shown in list order; the list may be null, but getItemCount then fails, so
     * callers must pass a list.
     */
    private final List<Reward> mList;
    /**
     * Compared against each reward's points needed, and passed back unchanged with every redeem
     * click.
     */
    private final int currentPointBalance;
    /**
     * When false, every card gets the disabled redeem style whatever its points cost.
     */
    private final boolean isStoreEnable;
    private final String currentLanguage;
    private final LoyaltyOfferListener listener;
    /**
     * Maps a reward's coupon tag to an image source that Glide loads into the tag view.
     */
    private final HashMap<String, String> couponTagHasMap;

    public interface LoyaltyOfferListener {
        void redeemClicked(Reward reward, int currentPointsBalance);

        void refreshBtnClicked();

        void viewRewardHistory();

        void exploreMenuClick();
    }

    public LoyaltyOfferAdapter(List<Reward> mList, int currentPointBalance, boolean isStoreEnable,
                               String currentLanguage,
                               LoyaltyOfferListener listener,
                               HashMap<String, String> couponTagHasMap
    ) {
        this.mList = mList;
        this.currentPointBalance = currentPointBalance;
        this.isStoreEnable = isStoreEnable;
        this.currentLanguage = currentLanguage;
        this.listener = listener;
        this.couponTagHasMap = couponTagHasMap;
    }

    @Override
    public int getItemCount() {
        // A null list yields a null size, and checkNotNull then throws a NullPointerException
        // instead of reporting zero items.
        Integer size = mList == null ? null : mList.size();
        Intrinsics.checkNotNull(size);
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches holder views itself.
        LoyaltyOfferItemViewBinding binding = LoyaltyOfferItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LoyaltyOfferViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type, whatever the
        // view type.
        LoyaltyOfferViewHolder viewHolder = (LoyaltyOfferViewHolder) holder;
        viewHolder.bind(mList == null ? null : mList.get(position), couponTagHasMap);
    }

    public final List<Reward> getMList() {
        return mList;
    }

    public final boolean isStoreEnable() {
        return isStoreEnable;
    }

    public final int getCurrentPointBalance() {
        return currentPointBalance;
    }

    public final String getCurrentLanguage() {
        return currentLanguage;
    }

    public final LoyaltyOfferListener getListener() {
        return listener;
    }

    public final HashMap<String, String> getCouponTagHasMap() {
        return couponTagHasMap;
    }

    public final class LoyaltyOfferViewHolder extends RecyclerView.ViewHolder {
        private final LoyaltyOfferItemViewBinding mBinding;

        public LoyaltyOfferViewHolder(final LoyaltyOfferItemViewBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            // Registered once when the holder is created, not on each bind, and given both the
            // adapter and this holder.
            this.mBinding.tvRedeemNow.setOnClickListener(new ViewClickListener(6, LoyaltyOfferAdapter.this, this));
        }

        public final LoyaltyOfferItemViewBinding getMBinding() {
            return mBinding;
        }

        private static final void redeemClick(final LoyaltyOfferAdapter adapter, final LoyaltyOfferViewHolder holder, final View view) {
            List<Reward> rewards = adapter.getMList();
            // The position is read when the click happens, so the reward matches the holder's
            // current place after list changes; the balance is the one fixed at construction.
            adapter.getListener().redeemClicked(rewards == null ? null : rewards.get(holder.getBindingAdapterPosition()),
                    adapter.getCurrentPointBalance());
        }

        public static void onRedeemClick(final LoyaltyOfferAdapter adapter, final LoyaltyOfferViewHolder holder, final View view) {
            redeemClick(adapter, holder, view);
        }

        /**
         * Sets all three parts of the redeem button together, so a recycled holder never keeps a
         * mix of enabled and disabled styling.
         */
        private final void updateRedeemButtonStyle(Drawable bg, Drawable overlay, int redeemIcon) {
            LoyaltyOfferItemViewBinding binding = mBinding;
            binding.rlRedeemBtn.setBackground(bg);
            binding.vOverlay.setBackground(overlay);
            binding.ivRedeemEnd.setImageResource(redeemIcon);
        }

        public final void bind(Reward it, HashMap<String, String> couponTagHasMap) {
            mBinding.tvProductName.setText(it == null ? null : it.getLocalizedHeading(currentLanguage));
            // Shows the points number, a space, then the localized points string, so 250 becomes
            // 250 followed by that word.
            mBinding.tvPoints.setText(String.valueOf(it == null ? null : it.getPointsNeeded()) + ' ' + mBinding.tvProductName.getContext().getString(R.string.points));

            LoyaltyUtils loyaltyUtils = LoyaltyUtils.INSTANCE;
            AppCompatImageView appCompatImageView = mBinding.ivProductImage;
            loyaltyUtils.loadImages(appCompatImageView, it == null ? null : it.getThumbImageUrl(), R.drawable.placeholder_bg);

            // Starts false so that a disabled store always leads to the disabled style.
            boolean canRedeem = false;
            if (isStoreEnable) {
                Integer pointsNeeded = it == null ? null : it.getPointsNeeded();
                // With the store enabled, a null reward throws here.
                Intrinsics.checkNotNull(pointsNeeded);
                // Equal counts as affordable: a reward needing 500 with a balance of 500 is
                // enabled, while one needing 501 is not.
                canRedeem = pointsNeeded <= currentPointBalance;
            }

            if (canRedeem) {
                updateRedeemButtonStyle(ContextCompat.getDrawable(mBinding.rlRedeemBtn.getContext(), R.drawable.loyalty_redeem_now_bg),
                        ContextCompat.getDrawable(mBinding.rlRedeemBtn.getContext(), R.drawable.loyalty_redeem_enable_overlay),
                        R.drawable.ic_redeem_red_circular);
            } else {
                updateRedeemButtonStyle(ContextCompat.getDrawable(mBinding.rlRedeemBtn.getContext(), R.drawable.loyalty_redeem_now_bg_disable_9dp),
                        ContextCompat.getDrawable(mBinding.rlRedeemBtn.getContext(), R.drawable.loyalty_redeem_disable_overlay),
                        R.drawable.ic_redeem_gray_circular);

            }

            // When the reward or its extra JSON is missing, the lookup uses a null key, which
            // HashMap accepts, so the tag shows only if the map holds a null entry.
            if (couponTagHasMap.containsKey(it == null || it.getExtraJson() == null ? null : it.getExtraJson().getCouponTag())) {
                mBinding.ivTag.setVisibility(View.VISIBLE);
                Glide.with(mBinding.ivTag.getContext())
                        .load(couponTagHasMap.get(it == null || it.getExtraJson() == null ? null : it.getExtraJson().getCouponTag()))
                        .into(mBinding.ivTag);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space in the card layout, and it also
                // hides a tag that a previous binding of a recycled holder left visible.
                mBinding.ivTag.setVisibility(View.INVISIBLE);
            }

            // The event fires on every bind of a labelled reward, so scrolling a card back into
            // view logs it again; rewards without a label are never logged.
            if (!TextUtils.isEmpty(it == null ? null : it.getLabel())) {
                String label = it == null ? null : it.getLabel();
                Intrinsics.checkNotNull(label);
                FirebaseLoyaltyEvents.INSTANCE.loyaltyKFCLoyaltyHomeRewardsViewed(label,
                        String.valueOf(it.getId()),
                        String.valueOf(it.getPointsNeeded()));
            }
        }
    }
}
