/*
 * Binds the home rewards-offer row. It switches between a shimmer placeholder, a two-column grid
 * of offers, an empty view and an API-error view, based on the widget's data and its failure flag.
 * bind chooses the state. The refresh button in the error view resets the row to the loading state
 * and asks the listener to reload. Click handlers are set once in init and only forward to the
 * listener.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.common.EqualSpacingItemDecoration
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.databinding.LoyaltyHomeOfferBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyOfferAdapter

class LoyaltyHomeOfferViewHolder(
    var mBinding: LoyaltyHomeOfferBinding,
    val currentLanguage: String,
    val isStoreEnable: Boolean,
    val listener: LoyaltyOfferAdapter.LoyaltyOfferListener
) :
    LoyaltyHomeViewHolder(mBinding.root) {

    /**
     * Registered once per holder, so binds never need to reattach them.
     */
    init {
        mBinding.includeError.tvExploreMenu.setOnClickListener{
            listener.exploreMenuClick()
        }

        mBinding.tvViewAll.setOnClickListener{
            onViewRewardHistoryClick(this, it)
        }

        mBinding.includeApiError.tvRefresh.setOnClickListener{
            // Hides the empty and error views before the shimmer starts, so only the loading state
            // shows after a refresh tap.
            emptyViewVisibility(View.GONE, View.VISIBLE)
            startShimmer()
            listener.refreshBtnClicked()
        }
    }

    /**
     * Sets llError and llApiError to the same value and the offer list to the other;
     * visibleApiFailureView is where the two error views differ.
     */
    private fun emptyViewVisibility(emptyVisibility: Int, offerVisibility: Int){
       with(mBinding) {
           llError.visibility = emptyVisibility
           rvRewardsOffer.visibility = offerVisibility
           llApiError.visibility = emptyVisibility
       }
    }

    private fun hideShimmer() {
        with(mBinding) {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
        }
    }

    private fun setRewardHistoryVisibility(){
        // The view-all link shows only while the stored isShowHistoryLable flag is false.
        if (!LoyaltyPrefManager.Instance.loyaltyPrefManager.isShowHistoryLable){
            mBinding.tvViewAll.visibility = View.VISIBLE
        } else {
            mBinding.tvViewAll.visibility = View.GONE
        }
    }

    private fun setupOfferAdapter(
        data: LoyaltyHomeWidget,
        couponTagList: HashMap<String, String>,
        currentPoints: Int,
    ) {

        hideShimmer()

        mBinding.rvRewardsOffer.apply {
            layoutManager = GridLayoutManager(context , 2)
            // Orders by sequence first, with null entries and null sequences placed first as
            // sortedBy does, then reorders with sortByPoints against the user's points.
            val rewardList = (data.widgetData as LoyaltyRewardOfferResponse).rewards?.sortedBy {
                it?.sequence
            }
            // A new adapter is built on every bind, replacing any previous one.
            adapter = LoyaltyOfferAdapter(
                LoyaltyUtils.sortByPoints(rewardList, currentPoints),
                currentPoints,
                isStoreEnable,
                currentLanguage,
                listener,
                couponTagList
            )
            // Added only once, because recycled holders pass through here again and each extra
            // decoration would add its spacing again.
            if (itemDecorationCount == 0) this.addItemDecoration(
                EqualSpacingItemDecoration(
                    8
                )
            )
        }
    }

    private fun startShimmer() {
        with(mBinding) {
            shimmer.startShimmer()
            shimmer.visibility = View.VISIBLE
        }
    }

    private fun visibleApiFailureView() {
        hideShimmer()
        with(mBinding) {
            llError.visibility = View.GONE
            rvRewardsOffer.visibility = View.GONE
            llApiError.visibility = View.VISIBLE
        }
    }

    /**
     * Cases: a non-empty rewards list shows the grid; an empty list shows the empty view and logs
     * an analytics event; missing data or missing rewards falls to the isApiFailure check.
     */
    fun bind(data: LoyaltyHomeWidget, couponTagList: HashMap<String, String>) {
        val param =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        val rewardMarginHorizontal = LoyaltyUtils.dpToPx(6, mBinding.root.context)
        // The top margin is used as given in pixels, while the horizontal and bottom margins pass
        // through dpToPx.
        val rewardMarginTop = 16
        val rewardMarginBottom = LoyaltyUtils.dpToPx(14, mBinding.root.context)
        param.setMargins(
            rewardMarginHorizontal,
            rewardMarginTop,
            rewardMarginHorizontal,
            rewardMarginBottom
        )
        // The cast throws if widgetData is not a LoyaltyRewardOfferResponse.
        if (data.widgetData != null && (data.widgetData as LoyaltyRewardOfferResponse).rewards != null) {
            if ((data.widgetData as LoyaltyRewardOfferResponse).rewards?.size!! > 0) {
                emptyViewVisibility(View.GONE, View.VISIBLE)
                mBinding.root.layoutParams = param
                // A null currentPoints counts as 0, both for sorting and for the adapter.
                setupOfferAdapter(data, couponTagList, data.currentPoints ?: 0)
                setRewardHistoryVisibility()
            } else {
                hideShimmer()
                emptyViewVisibility(View.VISIBLE, View.GONE)
                // This branch leaves the row's existing layout params in place.
                FirebaseLoyaltyEvents.INSTANCE.loyaltySorryNoRewardAvailableWidgetViewed()
                setRewardHistoryVisibility()
            }
        } else {
            // false shows the shimmer and true shows the error view. When isApiFailure is null,
            // neither view changes, so the row keeps its earlier state.
            data.isApiFailure?.let {
                if (!it){
                    startShimmer()
                } else {
                    visibleApiFailureView()
                }
            }
            mBinding.root.layoutParams = param
            setRewardHistoryVisibility()
        }
    }

    companion object {
        @JvmStatic
        fun onViewRewardHistoryClick(holder: LoyaltyHomeOfferViewHolder, view: View) {
            holder.listener.viewRewardHistory()
        }
    }
}
