/*
 * Shows and hides one indefinite snack bar at a time. Its stock text is hidden, and an inflated
 * custom layout with a retry action is drawn in its place. Both methods share the single snackBar
 * field. A new show replaces the reference, so a later hide acts only on the latest bar.
 */
package com.pelrolia.sdk.presentation.common.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.pelrolia.sdk.databinding.LoyaltyCustomSnackBarBinding
import com.pelrolia.sdk.presentation.common.callback.LoyaltySnackBarListener

object LoyaltySnackBarUtils {

    /**
     * Holds the most recent bar. Because this is a singleton, the bar and its views stay
     * referenced until a hide clears them.
     */
    private var snackBar: Snackbar? = null

    fun hideCustomizedSnackBar() {
        val currentSnackBar = snackBar
        if (currentSnackBar != null) {
            // Dismiss only while the snack bar is shown or queued
            val isShownOrQueued = currentSnackBar.isShownOrQueued
            if (isShownOrQueued) {
                snackBar?.dismiss()
                // The field is cleared only when the bar is dismissed here. If the bar was already
                // gone, the reference stays.
                snackBar = null
            }
        }
    }


    fun showCustomizedSnackBar(clContainer: CoordinatorLayout, message: String, listener: LoyaltySnackBarListener) {
        snackBar = Snackbar.make(clContainer, message, Snackbar.LENGTH_INDEFINITE)
        val snackBarLayout = snackBar?.view as Snackbar.SnackbarLayout
        snackBarLayout.setPadding(0, 0, 0, 0)
        val textView = snackBarLayout.findViewById<View>(com.pelrolia.sdk.R.id.snackbar_text) as TextView
        // INVISIBLE rather than GONE, so the stock text still keeps its space while the custom
        // view shows the message.
        textView.visibility = View.INVISIBLE
        val snackBarView = LoyaltyCustomSnackBarBinding.inflate(LayoutInflater.from(clContainer.context))
        snackBarView.tvSnackbarMsg.text = message
        snackBarView.tvRetry.setOnClickListener {
            // The tap dismisses the bar before notifying the listener, and it leaves the field
            // set.
            snackBar?.dismiss()
            listener.snackBarCtaClicked()
        }
        snackBarLayout.setBackgroundColor(clContainer.context.getColor(com.pelrolia.sdk.R.color.transparent))
        // Inserted at index 0, ahead of the stock children, over the transparent background set
        // just above.
        snackBarLayout.addView(snackBarView.root, 0)
        snackBar?.show()
    }

}
