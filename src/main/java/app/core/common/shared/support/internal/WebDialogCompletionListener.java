/*
 * Passes a Facebook web dialog's result bundle or error straight to the owning fragment's
 * onWebDialogComplete.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.WebDialog;

public final class WebDialogCompletionListener implements WebDialog.OnCompleteListener {

    public final WebDialogFragment fragment;

    public WebDialogCompletionListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException facebookException) {
        int stateCode = WebDialogFragment.stateCode;
        WebDialogFragment fragment = this.fragment;
        // A null fragment is only detected here, when the dialog completes, and not at
        // construction.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.onWebDialogComplete(bundle, facebookException);
    }
}
