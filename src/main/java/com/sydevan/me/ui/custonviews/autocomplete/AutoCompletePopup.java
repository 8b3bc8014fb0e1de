package com.sydevan.me.ui.custonviews.autocomplete;

import android.widget.EditText;
import android.widget.PopupWindow;

import app.core.common.shared.support.internal.AutoCompleteCallback;

/**
 * The suggestion popup under a text field. A picked suggestion goes to callback; while
 * blockEvents is set the field's own text events are ignored.
 */
public class AutoCompletePopup extends PopupWindow {
    public final EditText source;
    public AutoCompleteCallback callback;
    public boolean blockEvents;

    public AutoCompletePopup(EditText source) {
        super(source.getContext());
        this.source = source;
    }

    /**
     * Hears the clicks on the popup's suggestions; outer is the popup they belong to.
     */
    public static final class ItemClickHandler implements AutoCompletePresenter.ItemClickListener {
        public final AutoCompletePopup outer;

        public ItemClickHandler(AutoCompletePopup outer) {
            this.outer = outer;
        }
    }
}
