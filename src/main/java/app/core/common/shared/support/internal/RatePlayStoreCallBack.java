package app.core.common.shared.support.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.util.DialogUtils;

/**
 * Buttons of the sheet shown after a rider rating was sent: rating the app opens its store page,
 * the other button only closes the sheet.
 */
public final class RatePlayStoreCallBack implements DialogUtils.DialogCallback {
    public final FragmentActivity activity;
    public final RiderTrackingFeedbackFragment fragment;
    public final int rating;

    public RatePlayStoreCallBack(FragmentActivity activity, RiderTrackingFeedbackFragment fragment, int rating) {
        this.activity = activity;
        this.fragment = fragment;
        this.rating = rating;
    }

    @Override
    public final void onPositive() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public final void onNegative() {
    }
}
