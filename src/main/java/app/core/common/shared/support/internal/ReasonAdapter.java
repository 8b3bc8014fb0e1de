package app.core.common.shared.support.internal;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The feedback reasons of a reason spinner, one text row each.
 */
public final class ReasonAdapter extends ArrayAdapter<String> {
    public ReasonAdapter(Context context, List<String> reasons) {
        super(context, android.R.layout.simple_spinner_dropdown_item, reasons);
    }
}
