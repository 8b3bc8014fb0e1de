package lib.core.ui.common.support.helpers;

import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * "Later" text of the country choice dialog: declines and closes it. The dialog is the one DialogUtils last shared.
 */
public final class StoreListenerAdapter implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final int kind;

    public StoreListenerAdapter(DialogUtils.DialogCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        callback.onNegative();
        DialogUtils.minimumAmountDialog.dismiss();
    }
}
