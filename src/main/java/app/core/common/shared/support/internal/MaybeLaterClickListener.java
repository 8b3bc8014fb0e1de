/*
 * Handles the dialog's later button. It notifies the callback with LATER, stores the current time
 * under MAYBE_LATER_TIMESTAMP, tracks a popup click labelled with the dialog title and
 * analyticsLabel, and dismisses the dialog.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.preference.PrefManager;

public final class MaybeLaterClickListener implements View.OnClickListener {

    public final com.sydevan.me.util.DialogUtils.CountryCallback callback;
    public final AppCompatTextView titleView;
    public final String analyticsLabel;
    public final Dialog dialog;

    public MaybeLaterClickListener(com.sydevan.me.util.DialogUtils.CountryCallback callback, AppCompatTextView titleView, String analyticsLabel, Dialog dialog) {
        this.callback = callback;
        this.titleView = titleView;
        this.analyticsLabel = analyticsLabel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback may be null; the timestamp, the tracking and the dismissal happen either
        // way.
        if (callback != null) {
            callback.onCountrySelected("LATER");
        }
        // apply writes to disk asynchronously, so the dismissal below is not held up by storage
        // I/O.
        PrefManager.getInstance().sharedPreferences.edit().putLong("MAYBE_LATER_TIMESTAMP", System.currentTimeMillis()).apply();
        AnalyticsTracker.trackEvent("Popup click", titleView.getText().toString(), analyticsLabel);
        dialog.dismiss();
    }
}
