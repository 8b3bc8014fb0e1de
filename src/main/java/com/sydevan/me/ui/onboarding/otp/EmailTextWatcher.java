/*
 * Checks the email field after every edit and toggles the fragment's btSubmit. When the trimmed
 * text matches the address pattern, the button is enabled and coloured white. Otherwise it is
 * disabled and coloured login_select_text_color, including when the field is empty. Only
 * afterTextChanged does any work.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatButton;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ValidationError;
import com.kfc.me.R;

import java.util.regex.Pattern;

import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;

/**
 * Enables the submit button of {@link EmailVerificationFragment} only while the entered
 * text is a well-formed email address, and recolours the button accordingly.
 */
public final class EmailTextWatcher implements TextWatcher {
    public final EmailVerificationFragment fragment;

    public EmailTextWatcher(EmailVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        AppStrings.StringResolver stringResolver = AppStrings.resolver;

        if (s.length() > 0) {
            String email = s.toString().trim();
            Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
            // Whitespace-only input trims to empty and yields EMPTY_DATA; only a null error
            // enables the button.
            ValidationError error = CartTextUtils.isEmpty(email) ? ValidationError.EMPTY_DATA
                    : !pattern.matcher(email).matches() ? ValidationError.INCORRECT_FORMAT : null;
            boolean formIsValid = error == null;
            if (formIsValid) {
                fragment.btSubmit.setEnabled(true);
                AppCompatButton btSubmit = fragment.btSubmit;
                AppContextHolder.applyButtonColor(stringResolver, App.context, R.color.white, btSubmit);
            } else {
                fragment.btSubmit.setEnabled(false);
                AppCompatButton btSubmit = fragment.btSubmit;
                AppContextHolder.applyButtonColor(stringResolver, App.context, R.color.login_select_text_color, btSubmit);
            }

        } else {
            fragment.btSubmit.setEnabled(false);
            AppCompatButton btSubmit = fragment.btSubmit;
            AppContextHolder.applyButtonColor(stringResolver, App.context, R.color.login_select_text_color, btSubmit);
        }
    }
}
