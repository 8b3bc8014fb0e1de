/*
 * Shows the manual submit button only while the watched field has text, and hides it with GONE
 * when the field is empty so it takes no layout space. For example, typing one character shows it
 * and deleting that character hides it.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.TextStyler;

public final class ManualSubmitWatcher implements TextWatcher {
    public final DriveThruFragment fragment;
    public ManualSubmitWatcher(DriveThruFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            // Sets the label again to the localized submit string on every non-empty edit, using
            // the current AppStrings table.
            TextStyler.setLocalizedText(AppStrings.current, App.instance, R.string.submit, fragment.tvManualSubmit);
            fragment.tvManualSubmit.setVisibility(View.VISIBLE);
        }
        else
        {
            fragment.tvManualSubmit.setVisibility(View.GONE);
        }
    }
}
