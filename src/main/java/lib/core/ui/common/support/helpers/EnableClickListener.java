/*
 * Click handler for the lightning pay dialog that answers through the country-selection callback
 * with a fixed code instead of a country. It also holds the option view and the session's delivery
 * type.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.util.DialogUtils;

/**
 * Enable action of the lightning pay dialog: closes the dialog and reports "ENABLE".
 */
public final class EnableClickListener implements View.OnClickListener {
    public final DialogUtils.CountryCallback callback;
    public final AppCompatTextView option;
    public final String sessionDeliveryType;
    public final Dialog dialog;

    public EnableClickListener(DialogUtils.CountryCallback callback, AppCompatTextView option, String sessionDeliveryType, Dialog dialog) {
        this.callback = callback;
        this.option = option;
        this.sessionDeliveryType = sessionDeliveryType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The caller tells this answer apart from "DO_NOT_REMIND" only by this exact string, so
        // both sides must keep the same spelling.
        callback.onCountrySelected("ENABLE");
    }
}
