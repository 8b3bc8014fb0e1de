/*
 * Sets the visibility and text style of a list row's subtitle from each string it accepts.
 */
package app.core.common.shared.support.internal;

import androidx.appcompat.widget.AppCompatTextView;

import com.kfc.me.R;
import com.torlevex.countrymanager.manager.CountryPrefManager;

import java.util.HashMap;

public final class CountryDescriptionBinder implements StringConsumer {
    public final ItemListBinding holder;

    public final boolean showDescription;

    public final HashMap<String, Integer> countryStyleMap;

    public CountryDescriptionBinder(final ItemListBinding holder, final boolean showDescription, final HashMap<String, Integer> countryStyleMap) {
        this.holder = holder;
        this.showDescription = showDescription;
        this.countryStyleMap = countryStyleMap;
    }

    @Override
    public void accept(final String it) {
        AppCompatTextView descriptionView = this.holder.subtitleView;
        byte visibility;
        // 8 and 0 are View.GONE and View.VISIBLE: the subtitle shows only when descriptions are
        // enabled and neither contains check matches; the country manager singleton is created on
        // first use.
        if (this.showDescription && !StringUtils.contains(it, "", false)) {
            if (CountryPrefManager.instance == null) {
                CountryPrefManager.instance = new CountryPrefManager();
            }
            CountryPrefManager countryPrefManager = CountryPrefManager.instance;
            visibility = (byte)(StringUtils.contains(it, countryPrefManager.getCountry(), false) ? 8 : 0);
        } else {
            visibility = 8;
        }

        descriptionView.setVisibility(visibility);
        // A missing CART_DROP_TEXT_STYLE entry falls back to the default change-country
        // description style.
        Integer style = this.countryStyleMap.get("CART_DROP_TEXT_STYLE");
        if (style == null) {
            style = R.style.ChangeCountryDescStyle;
        }

        descriptionView.setTextAppearance(style.intValue());
    }
}
