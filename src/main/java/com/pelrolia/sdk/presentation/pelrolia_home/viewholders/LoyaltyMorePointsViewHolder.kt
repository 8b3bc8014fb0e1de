/*
 * Shows one tappable message row. bind sets its text from the widget data and gives it 12dp
 * margins on all sides, or collapses the row when there is no data. Taps go through onAlertClick,
 * which reads the message text at tap time and passes it to the listener. The listener therefore
 * always gets whatever text the last bind displayed.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.text.SpannableStringBuilder
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyMorePointsBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget

class LoyaltyMorePointsViewHolder(var mBinding: LoyaltyMorePointsBinding, val listener: MorePointAlertListener) :
    LoyaltyHomeViewHolder(mBinding.root) {

    /**
     * The tap handler is attached once, when the holder is created.
     */
    init {
        itemView.setOnClickListener { onAlertClick(this, it) }
    }

    companion object {
        /**
         * The row's tap, also as the app's click dispatcher hands it on.
         */
        @JvmStatic
        fun onAlertClick(holder: LoyaltyMorePointsViewHolder, view: View) {
            // toString drops any spans, so the listener receives plain text only.
            holder.listener.alertClicked(holder.mBinding.tvMsg.text.toString())
        }
    }

    fun bind(data: LoyaltyHomeWidget) {
        if (data.widgetData != null) {
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                LoyaltyUtils.dpToPx(12, itemView.context),
                LoyaltyUtils.dpToPx(12, itemView.context),
                LoyaltyUtils.dpToPx(12, itemView.context),
                LoyaltyUtils.dpToPx(12, itemView.context)
            )
            mBinding.root.layoutParams = params
            itemView.visibility = VISIBLE
            // For this widget, the widget data must be a SpannableStringBuilder.
            mBinding.tvMsg.text = data.widgetData as SpannableStringBuilder
        } else {
            // The row shrinks to zero size and is hidden, so it takes no space in the list.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = GONE
        }

    }


}
