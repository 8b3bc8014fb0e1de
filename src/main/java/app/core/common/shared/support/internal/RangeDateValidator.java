package app.core.common.shared.support.internal;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateValidator extends com.google.android.material.datepicker.DateFormatTextWatcher {
    public final RangeDateSelector selector;
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final SelectionChangeListener callback;

    public RangeDateValidator(RangeDateSelector selector, String formatString, SimpleDateFormat format, TextInputLayout inputLayout, CalendarConstraints constraints, TextInputLayout startLayout, TextInputLayout endLayout, DatePickerHost.HostSelectionListener callback) {
        super(formatString, format, inputLayout, constraints);
        this.selector = selector;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.callback = callback;
    }

    @Override
    public final void onInvalidDate() {
        this.selector.f = null;
        RangeDateSelector.a(this.selector, this.startLayout, this.endLayout, this.callback);
    }

    @Override
    public final void onValidDate(Long selection) {
        this.selector.f = selection;
        RangeDateSelector.a(this.selector, this.startLayout, this.endLayout, this.callback);
    }
}
