package app.shared.core.common.base.support;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * The confirm button of the location sheet: the sheet closes and the listener hears a yes.
 */
public final class ExploreMenuClickListener implements View.OnClickListener {
    public final Dialog sheet;
    public final DialogUtils.DialogCallback listener;

    public ExploreMenuClickListener(Dialog sheet, DialogUtils.DialogCallback listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        listener.onPositive();
    }
}
