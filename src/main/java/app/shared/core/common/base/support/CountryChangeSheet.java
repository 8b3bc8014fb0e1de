/*
 * Builds the country-change content inside a given container and wires its two buttons. The
 * country list is parsed from CountryChangeDialog's JSON on every show. A CountryListAdapter draws
 * it in a three-column grid. Taps are recorded by a CountrySelectListenerImpl, which the confirm
 * button reads when pressed.
 */
package app.shared.core.common.base.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kfc.me.R;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.internal.ChangeCountryDialog;
import app.core.common.shared.support.internal.CountryChangeDialog;
import app.core.common.shared.support.internal.CountryListAdapter;
import app.core.common.shared.support.internal.CountrySelectListenerImpl;

/**
 * Fills the "you seem to be away from your country" sheet: a title, a message, the cart-drop
 * note when the cart holds items, the list of countries and two buttons. The countries are the
 * JSON list held by {@link CountryChangeDialog}. Confirm hands the tapped country (null when none
 * was tapped) to the listener; cancel dismisses through the listener.
 */
public final class CountryChangeSheet {

    public static CountryChangeSheet instance;

    public final void show(RelativeLayout container, String title, String message, String positiveText,
                           String negativeText, boolean hasCart, String sourceName, String currentCountry,
                           String tickMarkJson, String imageBaseUrl, HashMap styleMap,
                           ChangeCountryDialog listener) {
        // Earlier content is removed first, so calling show again replaces the sheet instead of
        // stacking a second one.
        container.removeAllViews();
        View content = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_change_country_non_servicable_country, container, false);
        ((TextView) content.findViewById(R.id.tv_title)).setText(title);
        ((TextView) content.findViewById(R.id.tv_des)).setText(message);
        // GONE rather than INVISIBLE, so the note takes no space when the cart holds nothing.
        content.findViewById(R.id.tv_cart_drop_msg).setVisibility(hasCart ? View.VISIBLE : View.GONE);
        TextView confirm = content.findViewById(R.id.btn_confirm);
        TextView cancel = content.findViewById(R.id.btn_cancel);
        confirm.setText(positiveText);
        cancel.setText(negativeText);

        List<CountriesData> countries = readCountries();
        // The selection listener records the tapped country in selectedCountry. Confirm reads it
        // at click time, not at show time.
        CountrySelectListenerImpl selection = new CountrySelectListenerImpl(null, CountryChangeDialog.instance,
                "", styleMap, false, false);
        // A null tick-mark JSON or a null image base URL becomes an empty string before it reaches
        // the adapter.
        CountryListAdapter adapter = new CountryListAdapter(countries, false, true,
                tickMarkJson == null ? "" : tickMarkJson, styleMap, imageBaseUrl == null ? "" : imageBaseUrl,
                "", selection);
        RecyclerView list = content.findViewById(R.id.rv_country_list);
        // The grid shows three countries per row.
        list.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
        list.setAdapter(adapter);

        // The click uses the same countries list, selection and adapter as the grid, so the name
        // it looks up refers to the list on screen.
        confirm.setOnClickListener(v -> listener.onCountryResult(find(countries, selection.selectedCountry, adapter)));
        cancel.setOnClickListener(v -> listener.dismiss());
        container.addView(content);
    }

    private static CountriesData find(List<CountriesData> countries, String country, CountryListAdapter adapter) {
        // When nothing has been tapped (a null or empty name), the result falls back to the
        // adapter's initialCountry.
        if (country == null || country.isEmpty()) {
            return adapter.initialCountry;
        }
        for (CountriesData data : countries) {
            // Names match ignoring case, and the first match wins. For example, a tapped "abc"
            // matches an entry "ABC".
            if (country.equalsIgnoreCase(data.country)) {
                return data;
            }
        }
        // A tapped name that matches no entry gives null to the listener.
        return null;
    }

    private static List<CountriesData> readCountries() {
        CountryChangeDialog dialog = CountryChangeDialog.instance;
        // With no dialog or no content, the list is empty. The grid then shows nothing, and find
        // can only return initialCountry or null.
        if (dialog == null || dialog.content == null) {
            return new ArrayList<>();
        }
        // A null parse result becomes an empty list, so callers never get null. Malformed JSON is
        // not caught here, and Gson's exception propagates out of show.
        List<CountriesData> list = new Gson().fromJson(dialog.content, new TypeToken<List<CountriesData>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
