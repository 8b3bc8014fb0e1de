/*
 * Keeps a button enabled only while the watched text field holds something other than whitespace,
 * and checks again after every edit.
 */
package com.sydevan.me.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatButton;

import app.core.common.shared.support.internal.CartTextUtils;

public final class ButtonEnableWatcher implements TextWatcher {

    public final AppCompatButton button;

    public ButtonEnableWatcher(AppCompatButton button) {
        this.button = button;

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming first makes input of only spaces count as empty, so "  " disables the button
        // and " a " enables it.
        if (!CartTextUtils.isEmpty(editable.toString().trim()))
            button.setEnabled(true);
        else button.setEnabled(false);
    }
}
