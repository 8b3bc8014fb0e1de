/*
 * Shows a member's vouchers as grid cells built entirely in code, with no layout files.
 * getItemViewType picks the cell kind from each voucher's footer flag, and onCreateViewHolder
 * builds either a voucher cell or an unlock-more cell for that kind. onBindViewHolder fills only
 * voucher cells. Every tap goes back to the host through the LoyaltyVouchersListener passed at
 * construction, carrying the voucher the holder last bound. The list, the coupon tag map and the
 * language are kept as given and read on each bind.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.domain.model.reward_history.RewardData;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The member's vouchers in a grid. A footer voucher (added to even out the grid) shows as an
 * "unlock more rewards" cell.
 */
public final class LoyaltyVouchersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VOUCHER = 0;
    private static final int TYPE_FOOTER = 1;

    private final ArrayList<Voucher> mList;
    /**
     * Maps a reward's coupon type to the tag text shown above its name. A type with no entry hides
     * the tag.
     */
    private final HashMap<String, String> couponTagHashMap;
    private final String currentLanguage;
    private final LoyaltyVouchersListener listener;

    /**
     * Callbacks the host implements for taps on the cells. Each voucher callback receives the
     * voucher bound to the tapped cell.
     */
    public interface LoyaltyVouchersListener {
        void applyNowClicked(Voucher vouchersDataModel);

        void copyCouponClicked(Voucher vouchersDataModel);

        void infoClicked(Voucher vouchersDataModel);

        void unlockMoreReward();

        void viewRewardHistory();
    }

    public LoyaltyVouchersAdapter(ArrayList<Voucher> mList, HashMap<String, String> couponTagHashMap, String currentLanguage, LoyaltyVouchersListener listener) {
        this.mList = mList;
        this.couponTagHashMap = couponTagHashMap;
        this.currentLanguage = currentLanguage;
        this.listener = listener;
    }

    public final LoyaltyVouchersListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemViewType(int position) {
        // If the voucher at position 5 is a footer, this returns TYPE_FOOTER there and
        // TYPE_VOUCHER for every other position, so only position 5 gets the unlock-more cell.
        return mList.get(position).isFooter() ? TYPE_FOOTER : TYPE_VOUCHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds share a vertical LinearLayout root that fills the cell's width and wraps its
        // height. The holders add their own children to it.
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_FOOTER) {
            return new LoyaltyEmptyViewHolder(cell, this);
        }
        return new LoyaltyVouchersViewHolder(cell, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind, because their text and tap are fixed when they are
        // created.
        if (holder instanceof LoyaltyVouchersViewHolder) {
            ((LoyaltyVouchersViewHolder) holder).bind(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Builds a voucher cell once and rebinds it each time it is recycled.
     */
    public static final class LoyaltyVouchersViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivProduct;
        private final AppCompatTextView tvTag;
        private final AppCompatTextView tvProductName;
        private final AppCompatTextView tvCouponCode;
        private final AppCompatTextView tvApplyNow;
        /**
         * Set on each bind. The listeners made in the constructor read it at tap time, so a
         * recycled holder reports the voucher it now shows.
         */
        private Voucher voucher;

        public LoyaltyVouchersViewHolder(LinearLayout itemView, LoyaltyVouchersAdapter adapter) {
            super(itemView);
            ivProduct = new AppCompatImageView(itemView.getContext());
            tvTag = new AppCompatTextView(itemView.getContext());
            tvProductName = new AppCompatTextView(itemView.getContext());
            tvCouponCode = new AppCompatTextView(itemView.getContext());
            tvApplyNow = new AppCompatTextView(itemView.getContext());
            tvApplyNow.setText(R.string.apply_to_cart);
            // laid out as the reward cards beside it: picture, name, code and a worded red button
            int dp = (int) itemView.getResources().getDisplayMetrics().density;
            itemView.setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
            ivProduct.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * dp));
            ivProduct.setScaleType(AppCompatImageView.ScaleType.FIT_XY);
            tvProductName.setTextColor(0xFF212121);
            tvProductName.setTextSize(16);
            tvProductName.setTypeface(null, Typeface.BOLD);
            tvCouponCode.setTextColor(0xFF424242);
            tvApplyNow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40 * dp));
            tvApplyNow.setGravity(Gravity.CENTER);
            tvApplyNow.setTextColor(0xFFFFFFFF);
            tvApplyNow.setBackgroundResource(R.drawable.loyalty_redeem_now_bg);
            itemView.addView(ivProduct);
            itemView.addView(tvTag);
            itemView.addView(tvProductName);
            itemView.addView(tvCouponCode);
            itemView.addView(tvApplyNow);
            // A tap elsewhere on the cell asks for the voucher's details. The coupon code and the
            // button have their own listeners, so they take taps on themselves instead of the
            // cell.
            itemView.setOnClickListener(view -> adapter.listener.infoClicked(voucher));
            tvCouponCode.setOnClickListener(view -> onCopyCouponClick(adapter, this, view));
            tvApplyNow.setOnClickListener(view -> adapter.listener.applyNowClicked(voucher));
        }

        final void bind(Voucher voucher) {
            this.voucher = voucher;
            // getBindingAdapter is null once the holder is no longer attached to an adapter. In
            // that case the name falls back to English and no tag is shown.
            LoyaltyVouchersAdapter adapter = (LoyaltyVouchersAdapter) getBindingAdapter();
            String language = adapter == null ? "En" : adapter.currentLanguage;
            RewardData reward = voucher.getRewardInfo();
            tvProductName.setText(reward == null ? "" : reward.getLocalizedHeading(language));
            // The tag is looked up by the reward's coupon type. A missing reward, extra JSON or
            // type gives no tag.
            String couponType = reward == null || reward.getExtraJson() == null ? null : reward.getExtraJson().getCouponType();
            String tag = adapter == null || couponType == null ? null : adapter.couponTagHashMap.get(couponType);
            tvTag.setText(tag);
            // An empty or missing tag is GONE rather than blank, so the name moves up instead of
            // leaving an empty line.
            tvTag.setVisibility(tag == null || tag.isEmpty() ? View.GONE : View.VISIBLE);
            tvCouponCode.setText(voucher.getCouponCode());
            // When there is no reward, a null URL is passed along with the placeholder drawable.
            LoyaltyUtils.INSTANCE.loadImages(ivProduct, reward == null ? null : reward.getImageUrl(), R.drawable.placeholder_bg);
        }

        public static void onCopyCouponClick(LoyaltyVouchersAdapter adapter, LoyaltyVouchersViewHolder holder, View view) {
            adapter.listener.copyCouponClicked(holder.voucher);
        }
    }

    /**
     * The unlock-more cell shown for a footer voucher. Its text and tap are set here and never
     * rebound.
     */
    public static final class LoyaltyEmptyViewHolder extends RecyclerView.ViewHolder {

        public LoyaltyEmptyViewHolder(LinearLayout itemView, LoyaltyVouchersAdapter adapter) {
            super(itemView);
            AppCompatTextView tvUnlockMore = new AppCompatTextView(itemView.getContext());
            tvUnlockMore.setText(R.string.unlock_rewards_button);
            int dp = (int) itemView.getResources().getDisplayMetrics().density;
            tvUnlockMore.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * dp));
            tvUnlockMore.setGravity(Gravity.CENTER);
            tvUnlockMore.setTextColor(0xFFC62828);
            tvUnlockMore.setTextSize(16);
            itemView.setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
            itemView.addView(tvUnlockMore);
            itemView.setOnClickListener(view -> onEmptyContainerClick(adapter, view));
        }

        /**
         * A tap anywhere on the footer cell goes to unlockMoreReward, and no voucher is passed.
         */
        public static void onEmptyContainerClick(LoyaltyVouchersAdapter adapter, View view) {
            adapter.listener.unlockMoreReward();
        }
    }
}
