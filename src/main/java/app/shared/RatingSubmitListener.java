/*
 * Handles the two buttons of the rate-us sheet on the track order screen. Each button logs the
 * rating together with its own action name. The positive button also opens the app's store
 * listing, found from the context's package name.
 */
package app.shared;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Buttons of the sheet shown after a rating of 4 or 5: rating the app opens its store page, and
 * both buttons are logged with the rating.
 */
public final class RatingSubmitListener implements DialogUtils.DialogCallback {
    public final TrackOrderStatusFragment fragment;
    public final int rating;

    public RatingSubmitListener(TrackOrderStatusFragment fragment, int rating) {
        this.fragment = fragment;
        this.rating = rating;
    }

    @Override
    public final void onPositive() {
        fragment.feedbackViewModel.logRatingEvent(rating, "RateUs", "TrackOrder");
        Context context = fragment.getContext();
        // A fragment with no context gets the event logged, but nothing is opened.
        if (context == null) {
            return;
        }
        String packageName = context.getPackageName();
        try {
            // Tries the store app's market scheme first. If no activity handles it, the same
            // listing is opened through its web address instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public final void onNegative() {
        // Only logs the choice; nothing is opened.
        fragment.feedbackViewModel.logRatingEvent(rating, "Cancel", "TrackOrder");
    }
}
