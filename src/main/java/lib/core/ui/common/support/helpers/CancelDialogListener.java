/*
 * Click handler for the lightning pay dialog that answers through the country-selection callback
 * with a fixed code rather than a country name. It also holds the option view and the session's
 * delivery type.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.util.DialogUtils;

/**
 * "Don't remind me" option of the lightning pay dialog: closes the dialog and reports
 * "DO_NOT_REMIND".
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final DialogUtils.CountryCallback callback;
    public final AppCompatTextView option;
    public final String sessionDeliveryType;
    public final Dialog dialog;

    public CancelDialogListener(DialogUtils.CountryCallback callback, AppCompatTextView option, String sessionDeliveryType, Dialog dialog) {
        this.callback = callback;
        this.option = option;
        this.sessionDeliveryType = sessionDeliveryType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The caller tells this answer apart from "ENABLE" only by this exact string, so both
        // sides must keep the same spelling.
        callback.onCountrySelected("DO_NOT_REMIND");
    }
}
