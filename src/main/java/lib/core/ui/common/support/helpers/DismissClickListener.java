package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Only button of the no-store dialog: closes it and tells the caller it was dismissed.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogUtils.DialogCallback callback;

    public DismissClickListener(Dialog dialog, DialogUtils.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onPositive();
    }
}
