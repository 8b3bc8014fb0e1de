/*
 * Moves input between OTP boxes as the user types. A second character spills into the next box,
 * and emptying the field moves focus to another box.
 */
package com.sydevan.me.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class OtpAutoAdvanceWatcher implements TextWatcher {

    public final AppCompatEditText firstBox;
    public final AppCompatEditText secondBox;
    public final AppCompatEditText thirdBox;

    public OtpAutoAdvanceWatcher(AppCompatEditText firstBox, AppCompatEditText secondBox, AppCompatEditText thirdBox) {
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A length of 2 means a second digit was typed into this field. For example, "47" leaves
        // "4" in firstBox and puts "7" in secondBox with the cursor after it.
        if(s.length() == 2)
        {
            firstBox.setText("" + s.charAt(0));

            secondBox.requestFocus();
            secondBox.setText("" + s.charAt(1));

            secondBox.setSelection(secondBox.getText().length());
        }
        else if(s.length() == 0)
        {
            // When the field is emptied, focus goes to thirdBox with the cursor at the end of its
            // text.
            thirdBox.requestFocus();
            thirdBox.setSelection(thirdBox.getText().length());
        }
    }
}
