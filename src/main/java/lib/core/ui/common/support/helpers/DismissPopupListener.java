package lib.core.ui.common.support.helpers;

import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Cross of a price popup: closes the popup DialogUtils shares.
 */
public final class DismissPopupListener implements View.OnClickListener {
    public final int kind;

    public DismissPopupListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.dismissPopup();
    }
}
