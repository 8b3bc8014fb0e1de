package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.util.DialogUtils;

/**
 * Action button of a failure dialog or sheet. Kind 1 acts on the first attribute of the failure
 * response and kind 2 on the second; the dialog closes and the attribute goes to the callback.
 */
public final class AddressEditListener implements View.OnClickListener {
    public final DialogUtils.FailureCallback callback;
    public final int kind;
    public final FailureResponse failureResponse;
    public final Dialog dialog;

    public AddressEditListener(DialogUtils.FailureCallback callback, int kind, FailureResponse failureResponse, Dialog dialog) {
        this.callback = callback;
        this.kind = kind;
        this.failureResponse = failureResponse;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        int index = kind - 1;
        if (callback != null && failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > index) {
            Attributes attribute = failureResponse.getAttributesList().get(index);
            callback.onFailureAction(attribute, true, failureResponse.getIdentifier());
        }
    }
}
