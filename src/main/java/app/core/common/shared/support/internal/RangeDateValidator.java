/*
 * Watches the end-date field of a Material range picker. After the parent parses the text, a valid
 * date becomes the selector's proposed end and an invalid one clears it. Either way the selector
 * then re-checks both fields and may notify the callback.
 */
package app.core.common.shared.support.internal;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.OnSelectionChangedListener;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateValidator extends com.google.android.material.datepicker.DateFormatTextWatcher {
    public final RangeDateSelector selector;
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final OnSelectionChangedListener<Pair<Long, Long>> callback;

    public RangeDateValidator(RangeDateSelector selector, String formatString, SimpleDateFormat format, TextInputLayout inputLayout, CalendarConstraints constraints, TextInputLayout startLayout, TextInputLayout endLayout, OnSelectionChangedListener<Pair<Long, Long>> callback) {
        super(formatString, format, inputLayout, constraints);
        this.selector = selector;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.callback = callback;
    }

    @Override
    public final void onInvalidDate() {
        // Clearing the proposal keeps an older end date from lingering once the text no longer
        // parses.
        this.selector.proposedTextEnd = null;
        this.selector.updateIfValidTextProposal(this.startLayout, this.endLayout, this.callback);
    }

    @Override
    public final void onValidDate(Long selection) {
        // Stores the parsed date as given and leaves it to the selector to check it against the
        // start.
        this.selector.proposedTextEnd = selection;
        this.selector.updateIfValidTextProposal(this.startLayout, this.endLayout, this.callback);
    }
}
