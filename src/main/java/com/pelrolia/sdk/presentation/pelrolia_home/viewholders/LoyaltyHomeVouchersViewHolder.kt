/*
 * Binds the vouchers widget. When the response holds a non-empty voucher list, it shows the
 * vouchers in a two-column grid and wires the view-all link to viewRewardHistory. Otherwise it
 * collapses the row. The voucher list is padded in place, so bind changes the widget data it is
 * given. The coupon tag map and the language pass straight through to LoyaltyVouchersAdapter.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.common.EqualSpacingItemDecoration
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyHomeVoucherBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyVouchersAdapter

class LoyaltyHomeVouchersViewHolder(
    var mBinding: LoyaltyHomeVoucherBinding?,
    val currentLanguage: String,
    val listener: LoyaltyVouchersAdapter.LoyaltyVouchersListener
) : LoyaltyHomeViewHolder(mBinding?.root) {
    fun bind(data: LoyaltyHomeWidget, couponTagHasMap: HashMap<String, String>) {

        // A null voucher list and an empty one both take the collapse branch.
        if (data.widgetData != null && (data.widgetData as LoyaltyRewardsHistoryResponse)?.vouchers != null && (data.widgetData as LoyaltyRewardsHistoryResponse)?.vouchers?.isNotEmpty() == true) {
            itemView.visibility = VISIBLE
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // There are 12dp margins on the left, right and bottom, and none on top. dpToPx scales
            // the values by the item's context.
            params.setMargins(
                LoyaltyUtils.dpToPx(12, itemView.context),
                0,
                LoyaltyUtils.dpToPx(12, itemView.context),
                (LoyaltyUtils.dpToPx(12, itemView.context))
            );
            (data.widgetData as LoyaltyRewardsHistoryResponse)?.vouchers?.let { list ->
                mBinding!!.root.layoutParams = params
                // Pad to an even count so the two-column grid has no empty cell
                if (list.size % 2 == 1) list.add(Voucher(true))
                // Five vouchers become six items, giving three rows of two. The padded list stays
                // even, so a later bind of the same data adds nothing more.
                setupVoucherAdapter(list, couponTagHasMap)
            }

            // The handler is set again on each bind, replacing the previous one.
            mBinding?.tvViewAll?.setOnClickListener {
                listener.viewRewardHistory()
            }

        } else {
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = GONE
        }

    }

    /**
     * A new grid manager and adapter are built on each bind. The spacing decoration is added only
     * when none exists yet, so rebinding does not stack extra spacing.
     */
    private fun setupVoucherAdapter(list: ArrayList<Voucher>, couponTagHashMap: HashMap<String, String>) {
        mBinding?.rvVouchers?.layoutManager =
            GridLayoutManager(mBinding?.rvVouchers?.context, 2)
        mBinding?.rvVouchers?.adapter = LoyaltyVouchersAdapter(list, couponTagHashMap, currentLanguage, listener)
        if (mBinding?.rvVouchers?.itemDecorationCount == 0) mBinding?.rvVouchers?.addItemDecoration(EqualSpacingItemDecoration(spacing = 12))
    }
}
