package app.shared.core.common.support.util;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

/**
 * Buttons of the home screen's failure dialog (for example the prayer-time closure): the dialog
 * closes when asked to, and any other action lets the user pick another location.
 */
public final class FragmentActionCallback implements DialogUtils.FailureCallback {

    public final HomeFragment fragment;
    public final int kind;

    public FragmentActionCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFailureAction(Attributes attribute, boolean dismiss, List<FailureIdentifier> failureIdentifierList) {
        if (fragment.errorDialog != null && fragment.errorDialog.isShowing()) {
            fragment.errorDialog.dismiss();
        }
        if (!dismiss && fragment.hostCallbacks != null) {
            fragment.hostCallbacks.openAddressPicker();
        }
    }
}
