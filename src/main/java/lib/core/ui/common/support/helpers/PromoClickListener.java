package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.util.DialogUtils;

/**
 * "Maybe later" option of the lightning pay dialog: passes the option's text on and closes the
 * dialog.
 */
public final class PromoClickListener implements View.OnClickListener {
    public final DialogUtils.DialogCallbackPayment callback;
    public final AppCompatTextView option;
    public final String sessionDeliveryType;
    public final Dialog dialog;

    public PromoClickListener(DialogUtils.DialogCallbackPayment callback, AppCompatTextView option, String sessionDeliveryType, Dialog dialog) {
        this.callback = callback;
        this.option = option;
        this.sessionDeliveryType = sessionDeliveryType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onOptionSelected(option.getText().toString());
    }
}
