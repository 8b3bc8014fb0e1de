package lib.core.ui.common.support.helpers;

import android.content.DialogInterface;

import com.sydevan.me.data.model.ContrySpecificValidation;

import app.core.common.shared.support.internal.AnalyticsTracker;

/**
 * The non-serviceable pickup sheet closed without a country being picked. The shared flag makes
 * sure only the first of the dismiss, cancel and result listeners reports.
 */
public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final boolean[] isDismissed;
    public final String payload;
    public final ContrySpecificValidation currentCountryDetails;
    public final String requestSource;

    public DismissCancelListener(boolean[] isDismissed, String payload, ContrySpecificValidation currentCountryDetails, String requestSource) {
        this.isDismissed = isDismissed;
        this.payload = payload;
        this.currentCountryDetails = currentCountryDetails;
        this.requestSource = requestSource;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (!isDismissed[0]) {
            isDismissed[0] = true;
            AnalyticsTracker.trackWithLabel(requestSource, currentCountryDetails.getCountry(), payload);
        }
    }
}
