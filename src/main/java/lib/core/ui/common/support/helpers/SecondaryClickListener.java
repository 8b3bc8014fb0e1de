/*
 * Click handler for a failure dialog's second action. It picks the second attribute from the
 * failure response, records an analytics event when there is an alert type, and passes the
 * attribute to the failure callback. Without a second attribute, the tap only closes the dialog.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.util.DialogUtils;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.CartTextUtils;

/**
 * The secondary button of the failure dialog: it closes the dialog and hands attribute 1 to the
 * callback. The tap is tracked under the alert type when one is given.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FailureResponse failureResponse;
    public final DialogUtils.FailureCallback failureCallback;
    public final String alertType;
    public final String screenName;

    public SecondaryClickListener(Dialog dialog, FailureResponse failureResponse, DialogUtils.FailureCallback failureCallback, String alertType, String screenName) {
        this.dialog = dialog;
        this.failureResponse = failureResponse;
        this.failureCallback = failureCallback;
        this.alertType = alertType;
        this.screenName = screenName;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before the attribute check, so even a response with too few attributes
        // still closes it.
        dialog.dismiss();
        Attributes attribute = null;
        // At least two entries are needed, so a list holding only one attribute leaves this null,
        // and then neither tracking nor the callback runs.
        if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 1) {
            attribute = (Attributes) failureResponse.getAttributesList().get(1);
        }
        // The event uses the alert type as its name and the attribute's English text as its label,
        // with the screen name added. An empty alert type sends no event, but the callback still
        // runs.
        if (!CartTextUtils.isEmpty(alertType) && attribute != null) {
            AnalyticsTracker.trackWithLabel(alertType, attribute.getEn(), screenName);
        }
        // The callback is optional, and a null one only means no follow-up action. The true and
        // null arguments are the same ones the primary button passes.
        if (failureCallback != null && attribute != null) {
            failureCallback.onFailureAction(attribute, true, null);
        }
    }
}
