/*
 * Shows or hides the manual submit label of DineInFragment as the watched field gains or loses
 * text. Only afterTextChanged acts; the other two callbacks are empty. The label text comes from
 * R.string.submit and is resolved through TextStyler using AppStrings.current and the App
 * instance.
 */
package com.sydevan.me.ui.home.location.dinein;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.TextStyler;

public final class ManualSubmitTextWatcher implements TextWatcher {

    public final DineInFragment fragment;

    public ManualSubmitTextWatcher(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Typing one character gives a length of 1 and shows the label; deleting it gives 0 and
        // hides it.
        int length = editable.length();
        DineInFragment dineInFragment = this.fragment;
        // The submit label is set again on every non-empty edit. It is VISIBLE while there is
        // text and GONE when the field is empty.
        if (length > 0) {
            TextStyler.setText(AppStrings.current, App.instance, R.string.submit, dineInFragment.tvManualSubmit);
            dineInFragment.tvManualSubmit.setVisibility(View.VISIBLE);
            return;
        }
        dineInFragment.tvManualSubmit.setVisibility(View.GONE);
    }
}
