/*
 * Closes a bottom sheet when its view is clicked, in the way fixed by actionType at construction.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;

public final class DialogActionListener implements View.OnClickListener {
    public final int actionType;
    public final BottomSheetDialog dialog;

    public DialogActionListener(BottomSheetDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        BottomSheetDialog dialog = this.dialog;
        switch (actionType) {
            case 0:
                // cancel() also runs the dialog's cancel listener, unlike the plain dismiss() used
                // in cases 1 and 2.
                dialog.cancel();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                // Any other code hands the dialog and the clicked view to the loyalty close
                // handler.
                LoyaltyDialogUtils.onHowItWorksCloseClicked(dialog, view);
                return;
        }
    }
}
