/*
 * Only afterTextChanged acts, so exactly one update follows each edit, once the Editable has
 * already changed; the other two callbacks are empty.
 */
package com.sydevan.me.ui.orderstatus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kfc.me.R;

/**
 * Every edit of the failed-order description hides its empty message, sets the regular
 * background again and rechecks its send button.
 */
public final class FailedDescriptionWatcher implements TextWatcher {
    public final OrderStatusFragment fragment;

    public FailedDescriptionWatcher(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reaches the fragment's failed-order views directly. The view binding sets them and its
        // unbind nulls them, so an edit after unbind would throw NullPointerException.
        fragment.tvEmptyDesFailed.setVisibility(View.GONE);
        fragment.etDescriptionFailed.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.rating_desc_bg));
        OrderStatusFragment.updateSendFailedButton(fragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
