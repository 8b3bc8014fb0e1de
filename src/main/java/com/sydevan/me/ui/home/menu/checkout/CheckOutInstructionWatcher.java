/*
 * Watches the instruction field on the checkout screen. After each edit, it turns comma-ended text
 * into an instruction on the presenter and updates a character counter. Only afterTextChanged does
 * any work; the other two callbacks are empty.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.sydevan.me.data.preference.PrefManager;

import java.util.Locale;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.CartTextUtils;

public final class CheckOutInstructionWatcher implements TextWatcher {
    public final CheckOutFragment fragment;

    public CheckOutInstructionWatcher(CheckOutFragment checkOutFragment) {
        this.fragment = checkOutFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean isEmpty = CartTextUtils.isEmpty(editable);
        CheckOutFragment checkOutFragment = this.fragment;
        // a comma ends the current instruction
        if (!isEmpty && editable.toString().contains(",")) {
            // A lone comma is just cleared; longer text is added with all commas removed, so
            // "Extra sauce," adds "Extra sauce".
            if (editable.length() > 1) {
                checkOutFragment.presenter.addInstruction(checkOutFragment.etInstruction.getText().toString().replace(",", ""));
            }
            // Clearing the field calls this watcher again with empty text, which skips the comma
            // branch and refreshes the counter.
            checkOutFragment.etInstruction.setText(null);
        }
        AppComponent.getComponent();
        String appLanguage = PrefManager.getAppLanguage();
        // The shared AppSettings instance is created on first use and reused after that.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        appLanguage.equalsIgnoreCase("En");
        int maxDelay = checkOutFragment.maxDelay;
        int remaining;
        // A maxDelay of 0 produces -1, and the counter is then left untouched.
        if (maxDelay != 0) {
            remaining = maxDelay - checkOutFragment.etInstruction.getText().toString().trim().length();
        } else {
            remaining = -1;
        }
        if (remaining != -1) {
            TextView textView = checkOutFragment.tvCounter;
            if (textView != null) {
                // Shows the remaining count over a fixed 300 using English digits, so maxDelay 300
                // with 20 trimmed characters shows "280/300".
                textView.setText(String.format(Locale.ENGLISH, "%d/%d", Integer.valueOf(remaining), Integer.valueOf(300)));
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
