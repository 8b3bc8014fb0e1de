/*
 * Implements the dialog callback with empty positive and negative handlers, for dialogs whose
 * buttons need no follow-up action.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

/**
 * No-op implementation of {@link DialogUtils.DialogCallback}.
 */
public final class DialogCallbackStub implements DialogUtils.DialogCallback {

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
    }

}
