/*
 * Click listener that cancels the given dialog, which also fires any cancel listener set on it,
 * and then reports a "Dismiss" action under trackingId.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public final int trackingId;

    public DialogDismissListener(Dialog dialog, int trackingId) {
        this.dialog = dialog;
        this.trackingId = trackingId;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
        AnalyticsTracker.trackAction(this.trackingId, "Dismiss");
    }
}
