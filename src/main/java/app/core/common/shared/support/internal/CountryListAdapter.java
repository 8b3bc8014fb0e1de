/*
 * Binds a list of countries into RecyclerView rows and tracks which one the user picks. The
 * constructor picks an initial country, the first list entry without a saved profile.
 * onCreateViewHolder inflates an item or flat row by view type, and onBindViewHolder decides each
 * row's checked state from selectedPosition, the country saved in CountryPrefManager and that
 * initial country. A tap in either holder stores selectedCountry and selectedPosition, reports the
 * country to the listener and rebinds every row with notifyDataSetChanged. In selectable mode,
 * rows whose country already has a saved profile are dimmed and made unclickable.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.torlevex.countrymanager.manager.CountryPrefManager;
import com.torlevex.countrymanager.model.CountriesData;
import com.torlevex.countrymanager.model.ProfileData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

public final class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to setAnimationFromJson as the tick animation's JSON; when null or empty,
     * CountryItemViewHolder skips the animation setup.
     */
    public String animationUrl;
    public List<CountriesData> countries;
    /**
     * First list entry with no matching saved profile, or null; in selectable mode it shows as
     * checked until the first tap.
     */
    public final CountriesData initialCountry;
    public final boolean isFlatMode;
    public final boolean isSelectable;
    public String language;
    public final StringConsumer listener;
    /**
     * Set by taps and, in selectable mode, also by binding a checked, enabled row, so it can hold
     * the pre-checked country before any tap.
     */
    public CountriesData selectedCountry;
    /**
     * Adapter position of the last tap; -1 means no tap has been recorded, which lets the current
     * or initial country show as checked.
     */
    public int selectedPosition;
    public final boolean showCountryCode;
    public final boolean showNumberHint;
    /**
     * Optional overrides keyed by names such as COUNTRY_TEXT_STYLE or FLAT_ITEM_ELEVATION; when it
     * is null, every default style applies.
     */
    public final HashMap<String, Integer> styleMap;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder: 1 for flat rows, 2 for item rows.
     */
    public final int viewTypeFlat;
    public final int viewTypeItem;
    public String imageBaseUrl;
    public final boolean elevateSelected;

    /**
     * Holds a flat row; the container, radio, flag, name and sub-message all route their clicks to
     * this holder's onClick.
     */
    public final class FlatCountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final FlatCountryBinding binding;

        public FlatCountryViewHolder(FlatCountryBinding flatCountryBinding) {
            super(flatCountryBinding.getRoot());
            this.binding = flatCountryBinding;
            flatCountryBinding.container.setOnClickListener(this);
            flatCountryBinding.radioButton.setOnClickListener(this);
            flatCountryBinding.flagImage.setOnClickListener(this);
            flatCountryBinding.nameText.setOnClickListener(this);
            flatCountryBinding.subMsgText.setOnClickListener(this);
        }

        /**
         * Sets clickability of the container, radio, name and flag, and the alpha of the name and
         * flag. Bind passes 0.3 and false for rows with a saved profile in selectable mode, and
         * 1.0 and true otherwise.
         */
        public final void setEnabledState(float alpha, boolean enabled) {
            FlatCountryBinding flatCountryBinding = this.binding;
            flatCountryBinding.container.setClickable(enabled);
            flatCountryBinding.radioButton.setClickable(enabled);
            flatCountryBinding.nameText.setClickable(enabled);
            flatCountryBinding.flagImage.setClickable(enabled);
            flatCountryBinding.nameText.setAlpha(alpha);
            flatCountryBinding.flagImage.setAlpha(alpha);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            int adapterPosition = getAdapterPosition();
            CountryListAdapter adapter = CountryListAdapter.this;
            // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no position
            // in the adapter. In that case the previous selectedCountry is kept, yet
            // selectedPosition still becomes -1.
            if (adapterPosition != -1) {
                adapter.selectedCountry = adapter.countries.get(getAdapterPosition());
            }
            adapter.selectedPosition = getAdapterPosition();
            StringConsumer stringConsumer = adapter.listener;
            String country = "";
            // The listener receives the selected country's code string, or an empty string when
            // nothing is selected; a null listener is skipped.
            if (stringConsumer != null) {
                CountriesData countriesData = adapter.selectedCountry;
                if (countriesData != null) {
                    country = countriesData.country;
                }
                stringConsumer.accept(country);
            }
            // Rebinds every row, so the previously checked row clears and the tapped row turns
            // checked.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds an item row with radio button, tick icon and tick animation; its clickable children
     * route to onClick just as in the flat holder.
     */
    public final class CountryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CountryItemBinding binding;

        public CountryItemViewHolder(CountryItemBinding countryItemBinding) {
            super(countryItemBinding.getRoot());
            this.binding = countryItemBinding;
            String animationJson = CountryListAdapter.this.animationUrl;
            // The animation is set up once per holder in the constructor, so recycled holders keep
            // it across binds.
            if (animationJson != null && animationJson.length() > 0) {
                // CountryPrefManager.instance is created lazily at each access point in this
                // class, so whichever runs first creates it.
                if (CountryPrefManager.instance == null) {
                    CountryPrefManager.instance = new CountryPrefManager();
                }
                CountryPrefManager prefManager = CountryPrefManager.instance;
                SharedPreferences preferences = prefManager.preferences;
                String savedName = null;
                if (preferences != null) {
                    savedName = preferences.getString("TICKMARK_LOTTIE_NAME", "");
                }
                // Covers both a null preferences object and a missing stored value, so lottieName
                // is never null.
                if (savedName == null) {
                    savedName = "";
                }
                String lottieName = savedName;
                // Example: a saved name "anim/tick.json" becomes "tick.json"; a name without '/'
                // is kept whole, because the start index is 0.
                if (!TextUtils.isEmpty(lottieName)) {
                    // keep only the part after the last '/'
                    String substring = lottieName.substring(lottieName.contains("/") ? lottieName.lastIndexOf("/") + 1 : 0);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    lottieName = substring;
                }
                // The trimmed name goes in as the second argument alongside the JSON; an empty
                // saved name passes an empty string.
                countryItemBinding.animationView.setAnimationFromJson(CountryListAdapter.this.animationUrl, lottieName);
            }
            countryItemBinding.container.setOnClickListener(this);
            countryItemBinding.radioButton.setOnClickListener(this);
            countryItemBinding.nameText.setOnClickListener(this);
            countryItemBinding.selectButton.setOnClickListener(this);
        }

        /**
         * Works like the flat holder's version but also covers selectButton; the flag is dimmed,
         * but its clickability is left as it is.
         */
        public final void setEnabledState(float alpha, boolean enabled) {
            CountryItemBinding countryItemBinding = this.binding;
            countryItemBinding.container.setClickable(enabled);
            countryItemBinding.radioButton.setClickable(enabled);
            countryItemBinding.nameText.setClickable(enabled);
            countryItemBinding.nameText.setAlpha(alpha);
            countryItemBinding.flagImage.setAlpha(alpha);
            countryItemBinding.selectButton.setClickable(enabled);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            int adapterPosition = getAdapterPosition();
            CountryListAdapter adapter = CountryListAdapter.this;
            if (adapterPosition != -1) {
                adapter.selectedCountry = adapter.countries.get(getAdapterPosition());
            }
            adapter.selectedPosition = getAdapterPosition();
            StringConsumer stringConsumer = adapter.listener;
            String country = "";
            if (stringConsumer != null) {
                CountriesData countriesData = adapter.selectedCountry;
                if (countriesData != null) {
                    country = countriesData.country;
                }
                stringConsumer.accept(country);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the display options and listener, then computes initialCountry from the saved
     * profiles.
     */
    public CountryListAdapter(List<CountriesData> countryList, boolean isShowCountryCode, boolean isSelectable, String tickMarkLottiePath, HashMap<String, Integer> styleMap, String imageBaseUrl, String language, CountrySelectListenerImpl listener) {
        // countries, animationUrl, imageBaseUrl and language get defaults here and are replaced by
        // the constructor arguments below.
        this.countries = EmptyList.INSTANCE;
        this.selectedPosition = -1;
        this.animationUrl = "";
        this.imageBaseUrl = "";
        this.language = "";
        this.viewTypeFlat = 1;
        this.viewTypeItem = 2;
        this.countries = countryList;
        this.showCountryCode = isShowCountryCode;
        this.isSelectable = isSelectable;
        this.listener = listener;
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        CountryPrefManager prefManager = CountryPrefManager.instance;
        CountriesData countriesData = null;
        List<ProfileData> multiProfileData = prefManager.getMultiProfileData();
        // With no stored profile list, initialCountry stays null, so nothing is pre-checked by
        // that rule.
        if (multiProfileData != null) {
            // the initial country is the first one without a saved profile
            ArrayList countriesWithoutProfile = new ArrayList<>((Collection) countryList);
            // Example: countries [A, B, C] with profiles for A and C leave [B] in the copy, so B
            // becomes the initial country; if every country has a profile, the copy is empty and
            // initialCountry stays null.
            int size = countryList.size();
            for (int i = 0; i < size; i++) {
                int profileCount = multiProfileData.size();
                for (int j = 0; j < profileCount; j++) {
                    String country = countryList.get(i).country;
                    ProfileData profileData = multiProfileData.get(j);
                    if (StringUtils.isEqual(country, profileData != null ? profileData.getCountryName() : null, false)) {
                        // remove(Object) drops the first element equal to that country from the
                        // copy, while the loop keeps indexing the unchanged original list; break
                        // moves on to the next country after the first matching profile.
                        countriesWithoutProfile.remove(countryList.get(i));
                        break;
                    }
                }
            }
            if (countriesWithoutProfile.size() > 0) {
                countriesData = (CountriesData) countriesWithoutProfile.get(0);
            }
        }
        this.initialCountry = countriesData;
        this.animationUrl = tickMarkLottiePath;
        this.styleMap = styleMap;
        this.imageBaseUrl = imageBaseUrl;
        this.elevateSelected = false;
        this.language = language;
        this.showNumberHint = false;
        this.isFlatMode = false;
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same type: 1 in flat mode, 2 otherwise.
        return this.isFlatMode ? this.viewTypeFlat : this.viewTypeItem;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The branch follows the holder's view type, and each instanceof check guards the cast to
        // that holder class.
        int itemViewType = holder.getItemViewType();
        // Default name text style, replaced by styleMap's COUNTRY_TEXT_STYLE entry when one is
        // present.
        Number textStyle = R.style.ChangeCountryCountryTextStyle;
        boolean selected = false;
        List<CountriesData> countries = this.countries;
        if (itemViewType == this.viewTypeItem) {
            if (holder instanceof CountryItemViewHolder) {
                CountryItemViewHolder countryItemViewHolder = (CountryItemViewHolder) holder;
                CountriesData countryData = countries.get(position);
                Intrinsics.checkNotNullParameter(countryData, "countryData");
                if (CountryPrefManager.instance == null) {
                    CountryPrefManager.instance = new CountryPrefManager();
                }
                CountryPrefManager prefManager = CountryPrefManager.instance;
                String currentCountry = prefManager.getCountry();
                String country = countryData.country;
                boolean isCurrentCountry = StringUtils.isEqual(country, currentCountry, true);
                CountryItemBinding binding = countryItemViewHolder.binding;
                // checked for the clicked item, or before any click for the current country
                // (not selectable) or the initial country (selectable)
                boolean checked = true;
                // Example with isSelectable false, the current country at row 2 and no tap yet:
                // row 2 is checked and the others are not. After a tap at row 4, selectedPosition
                // is 4, so only row 4 is checked.
                if ((!isCurrentCountry || this.selectedPosition != -1 || this.isSelectable) && this.selectedPosition != countryItemViewHolder.getAdapterPosition()) {
                    CountriesData initial = this.initialCountry;
                    if (initial == null || !StringUtils.isEqual(initial.country, country, false) || !this.isSelectable || this.selectedPosition != -1) {
                        checked = false;
                    }
                }
                if (checked) {
                    binding.radioButton.setChecked(true);
                    // The tick is made INVISIBLE rather than GONE, so it keeps its space in the row.
                    binding.tickIcon.setVisibility(View.VISIBLE);
                    // Binding a checked row also reports its country to the listener, so each
                    // rebind repeats the callback; checkNotNull throws NullPointerException when
                    // no listener was passed.
                    StringConsumer stringConsumer = this.listener;
                    Intrinsics.checkNotNull(stringConsumer);
                    stringConsumer.accept(country);
                    // A checked row shows the tick animation in place of the radio button; an
                    // unchecked row shows the radio and hides the animation.
                    binding.animationView.setVisibility(View.VISIBLE);
                    binding.radioButton.setVisibility(View.GONE);
                } else {
                    binding.radioButton.setChecked(false);
                    binding.tickIcon.setVisibility(View.INVISIBLE);
                    binding.radioButton.setVisibility(View.VISIBLE);
                    binding.animationView.setVisibility(View.GONE);
                }
                TextView nameText = binding.nameText;
                nameText.setText(countryData.fullCountryName);
                HashMap<String, Integer> itemStyles = this.styleMap;
                if (itemStyles != null) {
                    Integer style = itemStyles.get("COUNTRY_TEXT_STYLE");
                    if (style != null) {
                        textStyle = style;
                    }
                }
                nameText.setTextAppearance(textStyle.intValue());
                AppCompatTextView codeText = binding.codeText;
                if (this.showCountryCode) {
                    codeText.setVisibility(View.VISIBLE);
                    // Example: a defaultCCode of +1 is shown as "( +1 )".
                    codeText.setText(String.format("( %s )", countryData.defaultCCode));
                } else {
                    codeText.setVisibility(View.GONE);
                }
                AppCompatImageView flagImage = binding.flagImage;
                // Glide loads the flag into the image from a URL built from imageBaseUrl and the
                // row's country.
                com.bumptech.glide.Glide.with(flagImage.getContext()).load(AppUtils3.getFlagUrl(this.imageBaseUrl, country)).into(flagImage);
                if (CountryPrefManager.instance == null) {
                    CountryPrefManager.instance = new CountryPrefManager();
                }
                CountryPrefManager profileManager = CountryPrefManager.instance;
                // A saved profile for this country disables the row only in selectable mode.
                ProfileData profile = findProfile(country, profileManager.getMultiProfileData());
                boolean selectable = this.isSelectable;
                if (profile != null && selectable) {
                    countryItemViewHolder.setEnabledState(0.3f, false);
                } else {
                    countryItemViewHolder.setEnabledState(1.0f, true);
                    // Records the checked, enabled row as selectedCountry during bind, so the
                    // pre-checked initial country is available before any tap.
                    if (binding.radioButton.isChecked() && selectable && countryItemViewHolder.getAdapterPosition() != -1) {
                        this.selectedCountry = this.countries.get(countryItemViewHolder.getAdapterPosition());
                    }
                }
            }
        } else if (holder instanceof FlatCountryViewHolder) {
            FlatCountryViewHolder flatCountryViewHolder = (FlatCountryViewHolder) holder;
            CountriesData bean = countries.get(position);
            Intrinsics.checkNotNullParameter(bean, "bean");
            String currentCountry = CountryPrefManager.Companion.getInstance().getCountry();
            String country = bean.country;
            boolean isCurrentCountry = StringUtils.isEqual(country, currentCountry, true);
            // Same checked rule as the item rows, expressed through the selected flag: the tapped
            // row, or, before any tap, the current country when not selectable or the initial
            // country when selectable.
            if ((!isCurrentCountry || this.selectedPosition != -1 || this.isSelectable) && this.selectedPosition != flatCountryViewHolder.getAdapterPosition()) {
                CountriesData initial = this.initialCountry;
                if (initial != null && StringUtils.isEqual(initial.country, country, false) && this.isSelectable && this.selectedPosition == -1) {
                    selected = true;
                }
            } else {
                selected = true;
            }
            FlatCountryBinding flatCountryBinding = flatCountryViewHolder.binding;
            ConstraintLayout container = flatCountryBinding.container;
            // The selected state drives the container's state-list background, such as the one
            // from FLAT_ITEM_SELECTOR_BG.
            container.setSelected(selected);
            HashMap<String, Integer> itemStyles = this.styleMap;
            // Each FLAT_ITEM_* key is optional; a missing key leaves the layout's own background,
            // elevation, shadow colour or radio drawable.
            if (itemStyles != null && itemStyles.get("FLAT_ITEM_SELECTOR_BG") != null) {
                container.setBackgroundResource(itemStyles.get("FLAT_ITEM_SELECTOR_BG").intValue());
            }
            if (itemStyles != null && itemStyles.get("FLAT_ITEM_ELEVATION") != null) {
                // The stored integer is used directly as the elevation in pixels.
                container.setElevation(itemStyles.get("FLAT_ITEM_ELEVATION").intValue());
            }
            // Outline shadow colours exist only from API 28 (P), hence the SDK check; the map
            // holds a colour resource id, resolved through getColor.
            if (itemStyles != null && itemStyles.get("FLAT_ITEM_SHADOW_COLOR") != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Integer shadowColor = itemStyles.get("FLAT_ITEM_SHADOW_COLOR");
                View containerView = flatCountryBinding.container;
                container.setOutlineAmbientShadowColor(containerView.getContext().getResources().getColor(shadowColor.intValue()));
                container.setOutlineSpotShadowColor(containerView.getContext().getResources().getColor(shadowColor.intValue()));
            }
            // With elevateSelected set, the selected row drops to elevation 0, overriding
            // FLAT_ITEM_ELEVATION.
            if (selected && this.elevateSelected) {
                container.setElevation(0.0f);
            }
            AppCompatRadioButton radioButton = flatCountryBinding.radioButton;
            radioButton.setChecked(selected);
            if (itemStyles != null && itemStyles.get("FLAT_ITEM_RADIO_SELECTION") != null) {
                radioButton.setButtonDrawable(itemStyles.get("FLAT_ITEM_RADIO_SELECTION").intValue());
            }
            String name = bean.fullCountryName;
            // Example: a name N with code +1 becomes "N (+1)"; an empty or null code leaves the
            // name as it is.
            if (!TextUtils.isEmpty(bean.defaultCCode)) {
                name = bean.fullCountryName + " (" + bean.defaultCCode + ")";
            }
            TextView nameText = flatCountryBinding.nameText;
            nameText.setText(name);
            if (itemStyles != null) {
                Integer style = itemStyles.get("COUNTRY_TEXT_STYLE");
                if (style != null) {
                    textStyle = style;
                }
            }
            nameText.setTextAppearance(textStyle.intValue());
            ProfileData profile = findProfile(country, CountryPrefManager.Companion.getInstance().getMultiProfileData());
            AppCompatTextView subMsgText = flatCountryBinding.subMsgText;
            // Without a saved profile, the message asks for a local mobile number; with one, it
            // shows the saved code and phone number.
            if (profile == null) {
                subMsgText.setText(subMsgText.getContext().getString(R.string.you_need_to_have_a_local_mobile_number));
            } else if (StringUtils.isEqual(this.language, "En", true)) {
                subMsgText.setText(String.format(subMsgText.getContext().getString(R.string.your_number_for_ordering), profile.getCountryCode(), profile.getPhoneNumber()));
            } else {
                String template = subMsgText.getContext().getString(R.string.your_number_for_ordering);
                subMsgText.setText(TextStyler.format(new Object[]{profile.getPhoneNumber(), profile.getCountryCode()}, 2, template, "format(format, *args)"));
            }
            // The description style defaults to ChangeCountryDescStyle unless styleMap has a
            // NEED_LOCAL_NUMBER_TEXT_STYLE entry.
            Integer descStyle = Integer.valueOf((int) R.style.ChangeCountryDescStyle);
            if (itemStyles != null) {
                Integer style = itemStyles.get("NEED_LOCAL_NUMBER_TEXT_STYLE");
                if (style != null) {
                    descStyle = style;
                } else {
                    descStyle = Integer.valueOf((int) R.style.ChangeCountryDescStyle);
                }
            }
            subMsgText.setTextAppearance(descStyle.intValue());
            boolean selectable = this.isSelectable;
            // The sub-message shows only when showNumberHint is on and the row is the checked one
            // by the same rule as the radio button.
            if (!this.showNumberHint) {
                subMsgText.setVisibility(View.GONE);
            } else {
                boolean isCurrent = StringUtils.isEqual(country, CountryPrefManager.Companion.getInstance().getCountry(), true);
                if (!isCurrent || this.selectedPosition != -1 || selectable) {
                    if (this.selectedPosition == flatCountryViewHolder.getAdapterPosition()) {
                        subMsgText.setVisibility(View.VISIBLE);
                    } else {
                        CountriesData initial = this.initialCountry;
                        if (initial != null && StringUtils.isEqual(initial.country, country, true) && selectable && this.selectedPosition == -1) {
                            subMsgText.setVisibility(View.VISIBLE);
                        } else {
                            subMsgText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    subMsgText.setVisibility(View.VISIBLE);
                }
            }
            // Same enabling rule as the item rows, and the same recording of a checked row into
            // selectedCountry.
            if (profile != null && selectable) {
                flatCountryViewHolder.setEnabledState(0.3f, false);
            } else {
                flatCountryViewHolder.setEnabledState(1.0f, true);
                if (radioButton.isChecked() && selectable && flatCountryViewHolder.getAdapterPosition() != -1) {
                    this.selectedCountry = this.countries.get(flatCountryViewHolder.getAdapterPosition());
                }
            }
            AppCompatImageView flagImage = flatCountryBinding.flagImage;
            com.bumptech.glide.Glide.with(flagImage.getContext()).load(AppUtils3.getFlagUrl(this.imageBaseUrl, country)).into(flagImage);
        }
    }

    /**
     * The stored profile whose country name matches, ignoring case; null when none does.
     */
    public static ProfileData findProfile(String country, List<ProfileData> profiles) {
        if (profiles != null) {
            for (ProfileData profile : profiles) {
                // Null entries and null names are skipped, and the first match in list order wins;
                // a null country matches nothing, because equalsIgnoreCase(null) returns false.
                if (profile != null && profile.getCountryName() != null && profile.getCountryName().equalsIgnoreCase(country)) {
                    return profile;
                }
            }
        }
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewTypeItem gets the item row layout and its holder; any other type falls through to
        // the flat layout.
        if (viewType == this.viewTypeItem) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The binding is built on the inflated row directly.
            CountryItemBinding binding = new CountryItemBinding(null, inflater.inflate(R.layout.adpter_change_country_item, parent, false));
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context))");
            return new CountryItemViewHolder(binding);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FlatCountryBinding flatBinding = new FlatCountryBinding(null, inflater.inflate(R.layout.layout_change_country_flat_view, parent, false));
        Intrinsics.checkNotNullExpressionValue(flatBinding, "inflate(LayoutInflater.from(parent.context))");
        return new FlatCountryViewHolder(flatBinding);
    }
}
