package lib.core.ui.common.support.helpers;

import android.content.DialogInterface;

import com.sydevan.me.util.DialogUtils;

/**
 * The free item sheet closed, by a button or otherwise: the callback hears it as a cancel, which
 * removes the coupon only when nothing was picked or deleted.
 */
public final class FreeItemDismissListener implements DialogInterface.OnDismissListener {
    public final DialogUtils.FreeItemCallback callback;

    public FreeItemDismissListener(DialogUtils.FreeItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        callback.onFreeItemCancel();
    }
}
