/*
 * Shows the manual submit label only while the watched field has text. A non-empty field gets the
 * submit string styled onto tvManualSubmit and made visible, and an empty field hides the label
 * with GONE.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.TextStyler;

public final class ManualSubmitWatcher implements TextWatcher {

    public final CarhopFragment fragment;

    public ManualSubmitWatcher(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // The style is applied again on every non-empty edit, not just the first one.
            TextStyler.applyStyle(AppStrings.Companion,
                    App.appContext,
                    R.string.submit,
                    fragment.tvManualSubmit);
            fragment.tvManualSubmit.setVisibility(View.VISIBLE);
        } else {
            fragment.tvManualSubmit.setVisibility(View.GONE);
        }
    }
}
