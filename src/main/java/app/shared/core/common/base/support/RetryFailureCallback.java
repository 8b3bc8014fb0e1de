/*
 * Turns a failure-dialog button press on the home screen into a home reload, but only when built
 * with kind 4 and only while the fragment still has a view; the dialog's arguments are not read.
 */
package app.shared.core.common.base.support;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

/**
 * The action of a failure dialog on home. kind 4 loads home again.
 */
public final class RetryFailureCallback implements DialogUtils.FailureCallback {
    public final HomeFragment fragment;
    public final int kind;

    public RetryFailureCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onFailureAction(Attributes attribute, boolean dismiss, List<FailureIdentifier> failureIdentifierList) {
        // getView() is null before the view is created and after it is destroyed, so the reload is
        // skipped then instead of running against a missing layout.
        if (kind == 4 && fragment.getView() != null) {
            fragment.reloadHome();
        }
    }
}
