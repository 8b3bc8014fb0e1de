/*
 * Binds the rewards-history widget of the home list. When widget data is present, it shows up to
 * five history rows in a vertical list, and shows a view-all link only when there are more than
 * five. The history label and red line appear only when the list has entries. With no data, the
 * row shrinks to zero size and is hidden. One listener serves the whole widget: the view-all tap
 * calls it here, and the same object goes into RewardsHistoryAdapter for the rows.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.LoyaltyHomeRewardsHistoryBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.RewardsHistoryAdapter

class LoyaltyHomeRewardsHistoryViewHolder(var mBinding: LoyaltyHomeRewardsHistoryBinding, val language: String, val listener: ILoyaltyRewardsHistoryListener) :
    LoyaltyHomeViewHolder(mBinding.root) {

    /**
     * The click handler is set once, when the holder is created, and bind never replaces it.
     */
    init {
        mBinding.tvViewAll.setOnClickListener { listener.viewAllClicked() }
    }

    /**
     * A null list and an empty list both hide these views. INVISIBLE keeps their layout space,
     * unlike the view-all link, which uses GONE.
     */
    private fun historyLableVisibility(list: List<RewardHistory>?) {
        mBinding.tvHistory.visibility = if (list.isNullOrEmpty()) INVISIBLE else VISIBLE
        mBinding.vRedLine.visibility =  if (list.isNullOrEmpty())  INVISIBLE else VISIBLE
    }

    /**
     * A null list leaves the RecyclerView's current layout manager and adapter as they were. Any
     * other list gets a new adapter on every bind.
     */
    private fun setupRewardHistoryAdapter(list: ArrayList<RewardHistory>?) {
        list?.let {
            mBinding.rvRewardsHistory.layoutManager =
                LinearLayoutManager(mBinding.rvRewardsHistory.context, RecyclerView.VERTICAL, false)
            mBinding.rvRewardsHistory.adapter = RewardsHistoryAdapter(list, language, listener)
        }
    }

    /**
     * A list of 6 entries shows the link; a list of exactly 5 hides it.
     */
    private fun viewAllVisibility(list: List<RewardHistory>?) {
        if (!list.isNullOrEmpty() && list.size > 5) mBinding.tvViewAll.visibility =
            VISIBLE else mBinding.tvViewAll.visibility = GONE
    }

    fun bind(data: LoyaltyHomeWidget) {
        if (data.widgetData != null) {
            // Full width and wrapped height restore the row size, because a recycled holder may
            // have been shrunk to 0x0 by the else branch.
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            mBinding.root.layoutParams = params
            itemView.visibility = VISIBLE
            val list = (data.widgetData as LoyaltyRewardsHistoryResponse).rewardsHistoryList
            // Only the first five entries are shown on the home screen
            if (list!!.size > 5) {
                setupRewardHistoryAdapter(ArrayList(list.subList(0, 5)))
            } else {
                setupRewardHistoryAdapter(list as ArrayList<RewardHistory>)
            }
            // These checks use the full list, not the truncated copy, so 8 entries give 5 rows
            // plus the view-all link.
            viewAllVisibility(list)
            historyLableVisibility(list)
        } else {
            // Zero-size params together with GONE make the row take no space in the parent list.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = GONE
        }

    }

    /**
     * This holder only calls viewAllClicked itself. The other two methods are reached through the
     * adapter, which receives the same listener.
     */
    interface ILoyaltyRewardsHistoryListener {
        fun popUpWindowItemClicked(rewardHistory: RewardHistory)
        fun viewAllClicked()
        fun recentTransactionViewed()
    }
}
