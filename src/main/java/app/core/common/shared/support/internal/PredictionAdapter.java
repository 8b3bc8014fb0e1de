/*
 * Shows place autocomplete predictions in a single-line dropdown: the stock ArrayAdapter row is
 * reused and its text is replaced by each prediction's full text. Its filter never narrows the
 * list, so the dropdown shows exactly the predictions the adapter holds.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/**
 * The address search dropdown: one line per prediction, with its full text.
 */
public final class PredictionAdapter extends ArrayAdapter<AutocompletePrediction> {
    public final MultiTypeCallback2 callback;

    public PredictionAdapter(Context context, List<AutocompletePrediction> predictions, MultiTypeCallback2 callback) {
        super(context, android.R.layout.simple_dropdown_item_1line, predictions);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stock row layout's root is a TextView, so the cast holds; for a null item the text
        // stays as ArrayAdapter set it from the item.
        TextView view = (TextView) super.getView(position, convertView, parent);
        AutocompletePrediction prediction = getItem(position);
        if (prediction != null) {
            // Passing null as the style means the full text comes back with no highlighting of the
            // matched parts.
            view.setText(prediction.getFullText(null));
        }
        return view;
    }

    /**
     * The rows are the search's own results, so typing keeps them all; a picked row puts its full
     * text in the field.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The count is the current one and values stays null, so the adapter's list is
                // left as it is for any constraint.
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((AutocompletePrediction) resultValue).getFullText(null);
            }
        };
    }
}
