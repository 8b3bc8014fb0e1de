/*
 * Logs the user's choice in the dialog through the fragment's rating view model and, for the
 * positive button, opens the app's store listing. The fragment and the rating are fixed when the
 * callback is built and are read on each button press.
 */
package com.sydevan.me.ui.orderstatus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydevan.me.util.DialogUtils;

/**
 * Buttons of the dialog shown after a rating of 4 or 5: rating the app opens its store page,
 * both buttons are logged with the rating.
 */
public final class RatingCallback implements DialogUtils.DialogCallback {
    public final OrderStatusFragment fragment;
    public final int rating;

    public RatingCallback(OrderStatusFragment fragment, int rating) {
        this.fragment = fragment;
        this.rating = rating;
    }

    @Override
    public final void onPositive() {
        // Logging comes before the context check, so the choice is recorded even when nothing can
        // be opened.
        fragment.ratingViewModel.trackRatingAction(rating, "RateUs", "ThankYou");
        Context context = fragment.getContext();
        // A fragment that is not attached has no context, so the method stops after logging.
        if (context == null) {
            return;
        }
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same listing is opened as a web page
            // using the same package name.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public final void onNegative() {
        fragment.ratingViewModel.trackRatingAction(rating, "Cancel", "ThankYou");
    }
}
