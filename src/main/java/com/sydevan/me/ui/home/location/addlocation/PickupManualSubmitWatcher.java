/*
 * Shows the fragment's manual-submit text view while the watched field holds text, and hides it
 * when the field is emptied.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.TextStyler;

public final class PickupManualSubmitWatcher implements TextWatcher {

    public final DeliveryPickupFragment fragment;

    public PickupManualSubmitWatcher(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The label text is restyled from the string resolver on every non-empty edit, not only
        // when it first appears.
        if (editable.length() > 0) {
            AppCompatTextView tvManualSubmit = this.fragment.tvManualSubmit;
            TextStyler.applyStyle(AppStrings.resolver, App.instance, R.string.submit, tvManualSubmit);
            this.fragment.tvManualSubmit.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden view frees its space in the layout.
            this.fragment.tvManualSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
