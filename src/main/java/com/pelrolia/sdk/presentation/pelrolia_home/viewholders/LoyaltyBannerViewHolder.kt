/*
 * Binds a home-list row that shows a paged banner of super deals with a page indicator, or
 * collapses the row when its widget has no data. bind chooses between these two cases. When data
 * exists, it passes the deals and the listener on to the pager adapter and links the indicator to
 * the pager.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.LoyaltyBannerPagerBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerLocalizedData
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyPagerAdapter

class LoyaltyBannerViewHolder(
    var mBinding: LoyaltyBannerPagerBinding,
    val listener: ILoyaltyOfferBannerListener
) :
    LoyaltyHomeViewHolder(mBinding.root) {

    interface ILoyaltyOfferBannerListener {
        fun bannerViewed(superDeals: SuperDeal)
        fun bannerClicked(superDeals: SuperDeal)
    }

    private fun setupPagerAdapter(data: RewardBannerLocalizedData) {
        // Pager and indicator stay unchanged when the deals list is missing, so a recycled holder
        // keeps its previous pages.
        if (data.rewardHome != null && data.rewardHome?.superDeals != null) {
            mBinding.viewpager.adapter =
                data.rewardHome?.superDeals?.let { LoyaltyPagerAdapter(it, listener) }
            mBinding.indicator.setViewPager(mBinding.viewpager)
        }
    }

    fun bind(data: LoyaltyHomeWidget) {
        if (data.widgetData != null) {
            // The visible branch restores full-width params, undoing any zero-size collapse from
            // an earlier bind of this holder.
            itemView.visibility = View.VISIBLE
            val param = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            this.itemView.layoutParams = param
            // The unchecked cast throws if widgetData is of another type.
            setupPagerAdapter(data.widgetData as RewardBannerLocalizedData)
        } else {
            // Zero-size params together with GONE make the row take no space in the list.
            val param =
                RecyclerView.LayoutParams(0, 0)
            this.itemView.layoutParams = param
            this.itemView.visibility = View.GONE
        }
    }
}
