/*
 * When the watched OTP box becomes empty, for example after a backspace, focus moves to the given
 * box and the cursor goes after its text.
 */
package com.sydevan.me.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class OtpBackspaceWatcher implements TextWatcher {

    public final AppCompatEditText input;

    public OtpBackspaceWatcher(AppCompatEditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only a fully empty field triggers this. Typing or deleting part of the text leaves focus
        // where it is.
        if(s.length() == 0){
            input.requestFocus();
            input.setSelection(input.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
