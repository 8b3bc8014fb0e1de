package lib.core.ui.common.support.helpers;

import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Cross of the taxes popup: closes the popup DialogUtils shares.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DialogUtils.dismissPopup();
    }
}
