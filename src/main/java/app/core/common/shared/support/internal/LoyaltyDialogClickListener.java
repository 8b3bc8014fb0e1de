/*
 * Routes a tap on a dialog button by the action code fixed at construction: the tap either cancels
 * the dialog or passes the dialog and the tapped view to LoyaltyDialogUtils.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;

public final class LoyaltyDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public LoyaltyDialogClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 cancels and 1 runs the main action; any other value, such as 2, falls through
        // to the alternate action.
        switch (action) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                LoyaltyDialogUtils.onActionClick(dialog, view);
                return;
            default:
                LoyaltyDialogUtils.onAlternateActionClick(dialog, view);
                return;
        }
    }
}
