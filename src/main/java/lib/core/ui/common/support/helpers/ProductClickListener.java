package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Main button of a message dialog (change number, explore menu): closes it and confirms.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;

    public ProductClickListener(int kind, DialogUtils.DialogCallback callback, Dialog dialog) {
        this.kind = kind;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onPositive();
    }
}
