/*
 * Supplies ViewPager pages for banner deals, inflating one page per SuperDeal. Each page loads the
 * deal image, reports a banner view to the listener when it is instantiated, and gets a click
 * dispatcher built from this adapter and the deal. onBannerClick forwards a tap to the listener's
 * bannerClicked. The page's root view serves as its key object, so isViewFromObject compares by
 * identity.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrolia.sdk.R;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.databinding.LoyaltyPagerItemBinding;
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyBannerViewHolder;

import java.util.List;

import app.core.common.shared.support.internal.ClickDispatcher2;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPagerAdapter extends PagerAdapter {
    private List<SuperDeal> mList;
    private final LoyaltyBannerViewHolder.ILoyaltyOfferBannerListener listener;

    public LoyaltyPagerAdapter(List<SuperDeal> mList, LoyaltyBannerViewHolder.ILoyaltyOfferBannerListener listener) {
        this.listener = listener;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        Integer size = mList == null ? null : mList.size();
        Intrinsics.checkNotNull(size);
        return size;
    }

    public final LoyaltyBannerViewHolder.ILoyaltyOfferBannerListener getListener() {
        return listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object where) {
        // The identity test works because instantiateItem returns the root view itself as the page
        // key.
        return view == where;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; addView below attaches it to the pager container.
        final LoyaltyPagerItemBinding binding = LoyaltyPagerItemBinding.inflate(LayoutInflater.from(container.getContext()));
        final SuperDeal it = mList == null ? null : mList.get(position);
        LoyaltyUtils loyaltyUtils = LoyaltyUtils.INSTANCE;

        AppCompatImageView appCompatImageView = binding.ivBanner;
        loyaltyUtils.loadImages(appCompatImageView, String.valueOf(it == null ? null : it.getUrl()), R.drawable.ic_placeholder_pager);
        container.addView(binding.getRoot());
        // Fires every time the pager creates this page, so paging back to a banner that had been
        // dropped off-screen reports it again.
        listener.bannerViewed(it);
        binding.getRoot().setOnClickListener(new ClickDispatcher2(10, this, it));
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object any) {
        // The base PagerAdapter destroyItem throws unless it is overridden, so the catch path is
        // the one that actually removes the page view, and it assumes the container is a
        // ViewPager.
        try {
            super.destroyItem(container, position, any);
        } catch (Exception e) {
            ((ViewPager) container).removeView((View) any);
        }

    }

    private static final void bannerClick(final LoyaltyPagerAdapter adapter, final SuperDeal it, final View view) {
        adapter.listener.bannerClicked(it);
    }

    public static void onBannerClick(final LoyaltyPagerAdapter adapter, final SuperDeal it, final View view) {
        bannerClick(adapter, it, view);
    }
}
