/*
 * Validates the mobile number as it is typed on the onboarding screen and switches the select
 * button's look. On each edit the input layout error is cleared, the start of the number is
 * checked against a regex stored in preferences, and the length is compared with the configured
 * phone length. At full length, a leading zero is removed by rewriting the field, and the button
 * gets the customized background and white text. At any other length, the fragment's
 * applyButtonStyles runs instead.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import app.core.common.shared.support.util.ResourceProvider;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppStrings;
import com.sydevan.me.util.ValidationUtils;
import app.core.common.shared.support.internal.ViewStyler;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final OnBoardingFragment fragment;

    public PhoneNumberTextWatcher(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Clearing the error before each edit means an error stays only if onTextChanged sets it
        // again.
        fragment.tlPhoneNumber.setError(null);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() > 0) {
            if (charSequence.length() > 0) {
                // A leading zero is ignored when matching the number against the start pattern.
                String value = charSequence.length() > 1 ? charSequence.toString().charAt(0) == '0' ? charSequence.toString().substring(1) : charSequence.toString() : charSequence.toString();
                // For example, input "0501" is matched as "501", while a single "0" is matched as
                // is. The regex is read from preferences under NUM_START_REGEX on every change.
                boolean isPatterMatch = ValidationUtils.matchesPattern(value, fragment.loginViewModel.repository.dataManager.prefManager.preferences.getString("NUM_START_REGEX", ""));
                if (!isPatterMatch) {
                    fragment.tlPhoneNumber.setError(fragment.loginViewModel.repository.dataManager.prefManager.getPhoneNumberInvalidMessage());
                } else {
                    fragment.tlPhoneNumber.setError(null);
                }
            }
            // Both shorter and longer input take this branch; only an exact length match reaches
            // the styling below.
            if (!(charSequence.toString().length() == PrefManager.getInstance().getPhoneLength())) {
                OnBoardingFragment.applyButtonStyles(fragment);
            } else {
                if (charSequence.toString().charAt(0) == '0') {
                    // The setText below re-enters onTextChanged with the shorter text, which takes
                    // the applyButtonStyles branch before this call returns. The flag is set
                    // before that re-entry. For example, with a phone length of 9, "050123456"
                    // becomes "50123456".
                    fragment.ignoreNextCheck = true;
                    String value = charSequence.toString().substring(1);
                    fragment.etMobileNumber.setText(value);
                    // Moves the cursor to the end of the rewritten number, since setText does not
                    // keep it there.
                    fragment.etMobileNumber.setSelection(value.length());
                }
                AppStrings.Companion companion = ResourceProvider.Companion;
                // This runs after any re-entrant call above, so this styling is what remains on
                // the button.
                ViewStyler.applyBackground(companion, App.context, R.drawable.customize_btn_cont_bg, fragment.btSelect);
                AppContextHolder.applyTextColor(companion, App.context, R.color.white, fragment.btSelect);
            }
        } else {
            // When the field is emptied, the button goes back to the fragment's default styling
            // and no error is shown.
            OnBoardingFragment.applyButtonStyles(fragment);
            fragment.tlPhoneNumber.setError(null);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
