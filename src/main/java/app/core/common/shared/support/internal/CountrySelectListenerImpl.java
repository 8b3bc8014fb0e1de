package app.core.common.shared.support.internal;

import java.util.HashMap;

/**
 * Hears the country tapped in a country list. It remembers the country and, when the list sits in
 * a binding, refreshes the local-number message under it for that country.
 */
public final class CountrySelectListenerImpl implements StringConsumer {

    public final ItemListBinding binding;
    public final CountryChangeDialog changeDialog;
    public final String language;
    public final HashMap styleMap;
    public final boolean showCloseIcon;
    public final boolean showPreSelectedCountry;
    /** The last country tapped, or null before any tap. */
    public String selectedCountry;

    public CountrySelectListenerImpl(ItemListBinding binding, CountryChangeDialog changeDialog, String language,
                                     HashMap styleMap, boolean showCloseIcon, boolean showPreSelectedCountry) {
        this.binding = binding;
        this.changeDialog = changeDialog;
        this.language = language;
        this.styleMap = styleMap;
        this.showCloseIcon = showCloseIcon;
        this.showPreSelectedCountry = showPreSelectedCountry;
    }

    @Override
    public void accept(String country) {
        selectedCountry = country;
        if (binding != null) {
            // An empty country means nothing is selected yet, so the message is hidden.
            CountryChangeDialog.setLocalNumberMessage(binding, language, country, styleMap,
                    country == null || country.isEmpty());
        }
    }
}
