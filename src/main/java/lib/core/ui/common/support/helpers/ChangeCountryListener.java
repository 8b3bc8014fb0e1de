package lib.core.ui.common.support.helpers;

import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Done button of the country choice dialog: confirms and closes it. The dialog is the one DialogUtils last shared.
 */
public final class ChangeCountryListener implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final int kind;

    public ChangeCountryListener(DialogUtils.DialogCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        callback.onPositive();
        DialogUtils.minimumAmountDialog.dismiss();
    }
}
