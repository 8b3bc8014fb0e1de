/*
 * Click handler for a dialog's dismiss button: it cancels the dialog, then reports a Dismiss
 * action for eventId to analytics.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int eventId;

    public CancelClickListener(Dialog dialog, int eventId) {
        this.dialog = dialog;
        this.eventId = eventId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.cancel();
        AnalyticsTracker.trackDialogAction(this.eventId, "Dismiss");
    }
}
