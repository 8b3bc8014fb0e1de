package com.sydevan.me.ui.orderstatus;

import android.widget.RatingBar;

/**
 * Hands a new rating to the order status screen as a whole number of stars.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final OrderStatusFragment fragment;

    public RatingChangeListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is truncated, so 4.5 counts as 4.
        fragment.onRatingChanged((int) rating, false);
    }
}
