/*
 * Handles a rating change in TrackOrderStatusFragment in one of two ways. Low ratings go to the
 * host together with the order info. Higher ratings switch the fragment to its empty state and
 * send feedback with the rating alone, observed for the view's lifecycle.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.widget.RatingBar;

import app.core.common.shared.support.internal.FeedbackObserver;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
   public final TrackOrderStatusFragment fragment;

   public RatingChangeListener(TrackOrderStatusFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      TrackOrderStatusFragment fragment = this.fragment;
      // A rating of exactly 3.0 takes the host branch, while 3.5 sends feedback directly.
      if (rating <= 3.0F) {
         fragment.host.onRatingSubmitted(rating, fragment.orderInfo);
      } else {
         int noValue = TrackOrderStatusFragment.NO_VALUE;
         fragment.showEmptyState();
         // The rating is read back from the bar and truncated by the int cast, so 4.5 is sent as
         // 4.
         fragment.feedbackViewModel.sendFeedback((int) fragment.ratingBar.getRating(), null, null, fragment.orderInfo).observe(fragment.getViewLifecycleOwner(), new FeedbackObserver(fragment, 11));
      }
   }
}
