/*
 * Watches the order feedback description: after each edit the empty-description warning is hidden,
 * the field gets its regular background back and the fragment rechecks the send button.
 */
package com.sydevan.me.ui.orderstatus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kfc.me.R;

public final class DescriptionWatcher implements TextWatcher {
    public final OrderStatusFragment fragment;

    public DescriptionWatcher(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads tvEmptyDes and etDescription from the fragment, so this must fire only while the
        // binding holds them; after unbind both are null.
        fragment.tvEmptyDes.setVisibility(View.GONE);
        fragment.etDescription.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.rating_desc_bg));
        OrderStatusFragment.updateSendButton(fragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
