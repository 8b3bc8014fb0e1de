package com.pelrolia.sdk.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half the spacing (in dp) on every side of each item, so neighbours end up one spacing
 * apart.
 */
class EqualSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = LoyaltyUtils.dpToPx(spacing, view.context) / 2
        outRect.set(half, half, half, half)
    }
}
