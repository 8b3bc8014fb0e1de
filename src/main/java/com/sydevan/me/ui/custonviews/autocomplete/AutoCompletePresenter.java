package com.sydevan.me.ui.custonviews.autocomplete;

/**
 * Fills the suggestion popup and reports a clicked suggestion to clickListener.
 */
public class AutoCompletePresenter {
    public ItemClickListener clickListener;

    /**
     * Told when a suggestion is clicked.
     */
    public interface ItemClickListener {
    }
}
