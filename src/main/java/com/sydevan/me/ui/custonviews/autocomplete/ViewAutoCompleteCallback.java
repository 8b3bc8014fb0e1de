package com.sydevan.me.ui.custonviews.autocomplete;

import android.text.Editable;

import app.core.common.shared.support.internal.AutoCompleteCallback;

/**
 * Popup callback that hands a picked suggestion to the view the popup serves.
 */
public final class ViewAutoCompleteCallback implements AutoCompleteCallback {
    public final PickListener view;

    public ViewAutoCompleteCallback(PickListener view) {
        this.view = view;
    }

    /**
     * The view that takes a picked suggestion; text is the field's current text.
     */
    public interface PickListener {
        void onItemPicked(Editable text, Object item);
    }
}
