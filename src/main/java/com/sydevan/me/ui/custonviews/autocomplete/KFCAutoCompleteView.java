package com.sydevan.me.ui.custonviews.autocomplete;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text field with a drop-down of cities or stores. Picking an entry reports it to the listener
 * with the view id the screen gave; emptying the field after a pick reports the clearing.
 */
public class KFCAutoCompleteView extends AppCompatAutoCompleteTextView implements AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Screens name the listener and its view id under two pairs of names; whichever pair is set
     * is the one reported to.
     */
    public AutoCompleteListener listener;
    public int viewId;
    public AutoCompleteListener autoCompleteListener;
    public int listenerViewId;
    public Object selectedItem;

    public KFCAutoCompleteView(Context context) {
        super(context);
        init();
    }

    public KFCAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KFCAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setThreshold(0);
        setOnItemClickListener(this);
        addTextChangedListener(this);
    }

    /**
     * Replaces the entries; null leaves the drop-down empty.
     */
    public void setAutoCompleteList(ArrayList list) {
        setAdapter(new ItemAdapter(getContext(), list == null ? new ArrayList() : list));
    }

    /**
     * Picks the entry with the given id (a city's id or a store's area id), shows its name and
     * reports it as if it had been tapped. Nothing happens when no entry has that id.
     */
    public void selectItemById(int id) {
        ItemAdapter adapter = (ItemAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        for (Object item : adapter.allItems) {
            if (idOf(item) == id) {
                select(item);
                return;
            }
        }
    }

    public void selectItem(int id) {
        selectItemById(id);
    }

    public void setSelectedId(int id) {
        selectItemById(id);
    }

    /**
     * Empties the field and forgets the picked entry without reporting a clearing.
     */
    public void clearText() {
        selectedItem = null;
        setText("", false);
    }

    public void clearSelection() {
        clearText();
    }

    public void reset() {
        clearText();
    }

    public void enable() {
        setEnabled(true);
    }

    /**
     * Shows the drop-down entries again, for example after the language changed.
     */
    public void refresh() {
        ItemAdapter adapter = (ItemAdapter) getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshDropDown() {
        refresh();
    }

    /**
     * Drops the listener and the entries, so the screen is not held after its view is gone.
     */
    public void release() {
        listener = null;
        autoCompleteListener = null;
        setOnItemClickListener(null);
        setAdapter(null);
    }

    /**
     * Shows the flag at the start of the field.
     */
    public void setCountryFlag(String flagUrl) {
        if (TextUtils.isEmpty(flagUrl)) {
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(flagUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        });
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        select(parent.getItemAtPosition(position));
    }

    private void select(Object item) {
        selectedItem = item;
        setText(labelOf(item), false);
        setSelection(getText().length());
        dismissDropDown();
        AutoCompleteListener target = listener != null ? listener : autoCompleteListener;
        if (target != null) {
            target.onItemSelected(listener != null ? viewId : listenerViewId, item);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a field emptied by the user after a pick reports a clearing.
        if (s.length() == 0 && selectedItem != null) {
            selectedItem = null;
            AutoCompleteListener target = listener != null ? listener : autoCompleteListener;
            if (target != null) {
                target.onItemCleared(listener != null ? viewId : listenerViewId);
            }
        }
    }

    static String labelOf(Object item) {
        if (item instanceof PickupLocation) {
            return ((PickupLocation) item).getLocalizedName();
        }
        if (item instanceof Store) {
            return ((Store) item).getLocalizedName();
        }
        return String.valueOf(item);
    }

    static int idOf(Object item) {
        if (item instanceof PickupLocation) {
            return ((PickupLocation) item).getId();
        }
        if (item instanceof Store) {
            return ((Store) item).getAreaId();
        }
        return -1;
    }

    /**
     * The entries, shown by name and filtered by the typed text anywhere in the name.
     */
    static final class ItemAdapter extends ArrayAdapter<Object> {
        final List<Object> allItems;

        ItemAdapter(Context context, List<Object> items) {
            super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(items));
            this.allItems = new ArrayList<>(items);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull android.view.ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            ((android.widget.TextView) view).setText(labelOf(getItem(position)));
            return view;
        }

        @NonNull
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<Object> matches = new ArrayList<>();
                    String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                    for (Object item : allItems) {
                        String label = labelOf(item);
                        if (label != null && label.toLowerCase(Locale.getDefault()).contains(typed)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    clear();
                    addAll((List<Object>) results.values);
                    notifyDataSetChanged();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return labelOf(resultValue);
                }
            };
        }
    }

    /**
     * A pick or a clearing in the field. Screens implement one of the names of each call; the
     * others lead to it.
     */
    public interface AutoCompleteListener {
        default void onItemSelected(int viewId, Object item) {
            onAutoCompleteSelected(viewId, item);
        }

        default void onAutoCompleteSelected(int viewId, Object item) {
            onAutoCompleteItemSelected(viewId, item);
        }

        default void onAutoCompleteItemSelected(int viewId, Object item) {
        }

        default void onItemCleared(int viewId) {
            onAutoCompleteCleared(viewId);
        }

        default void onAutoCompleteCleared(int viewId) {
        }
    }
}
