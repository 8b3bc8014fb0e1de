/*
 * Builds a country-picker view from the JSON country list held in content, and sets a footer
 * message naming a stored phone number. Shared settings are read through
 * CountryPrefManager.instance, which is created lazily wherever it is needed. As a Retrofit
 * callback, the class writes a successful JSON response into the app cache directory and names the
 * file after the path held in content. So content is read as JSON text by the picker and as a path
 * by onResponse. Failed calls are ignored.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.ui.adapter.ClickDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kfc.me.R;
import com.torlevex.countrymanager.manager.CountryPrefManager;
import com.torlevex.countrymanager.model.ProfileData;
import com.torlevex.countrymanager.utils.CountriesDataListType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lib.core.ui.common.support.helpers.CountryNameComparator;

import kotlin.jvm.internal.Intrinsics;

public final class CountryChangeDialog implements Callback<JsonObject> {
    public static CountryChangeDialog instance;
    /**
     * Read as a JSON country list by addCountrySelectionView and as a file path by onResponse;
     * null makes the picker add nothing.
     */
    public String content;

    public CountryChangeDialog() {
    }

    /**
     * The no-argument constructor leaves content null; this one sets it.
     */
    public CountryChangeDialog(String content) {
        this.content = content;
    }

    /**
     * With hideMessage set, the sub-message is hidden (View.GONE) and nothing else runs.
     * Otherwise the text depends on whether a stored profile matches countryName.
     */
    public static void setLocalNumberMessage(ItemListBinding itemListBinding, String language, String countryName, HashMap map, boolean hideMessage) {
        if (!hideMessage) {
            // Creates the shared manager on first use so the profile lookup below has one to read
            // from.
            if (CountryPrefManager.instance == null) {
                CountryPrefManager.instance = new CountryPrefManager();
            }
            CountryPrefManager countryPrefManager = CountryPrefManager.instance;
            if (countryPrefManager != null) {
                List<ProfileData> multiProfileData = countryPrefManager.getMultiProfileData();
                ProfileData profileData = null;
                // The linear scan keeps the first profile whose country name matches countryName
                // ignoring case, so a later profile for the same country is never shown; a null
                // list or no match leaves profileData null.
                if (multiProfileData != null) {
                    int size = multiProfileData.size();
                    int i = 0;
                    while (true) {
                        if (i < size) {
                            ProfileData candidate = multiProfileData.get(i);
                            if (StringUtils.equalsIgnoreCase(candidate != null ? candidate.getCountryName() : null, countryName, true)) {
                                profileData = multiProfileData.get(i);
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                AppCompatTextView appCompatTextView = itemListBinding.footerView;
                String message;
                // With no stored profile for this country, the footer shows the prompt asking for
                // a local number instead of a number.
                if (profileData == null) {
                    message = appCompatTextView.getContext().getString(R.string.you_need_to_have_a_local_mobile_number);
                } else if (StringUtils.equalsIgnoreCase(language, "En", true)) {
                    String orderingFormat = itemListBinding.footerView.getContext().getString(R.string.your_number_for_ordering);
                    Intrinsics.checkNotNullExpressionValue(orderingFormat, "mBinding.tvSubMsg.contex…your_number_for_ordering)");
                    message = String.format(orderingFormat, Arrays.copyOf(new Object[]{profileData.getCountryCode(), profileData.getPhoneNumber()}, 2));
                    Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                } else {
                    String orderingFormat = itemListBinding.footerView.getContext().getString(R.string.your_number_for_ordering);
                    Intrinsics.checkNotNullExpressionValue(orderingFormat, "mBinding.tvSubMsg.contex…your_number_for_ordering)");
                    message = String.format(orderingFormat, Arrays.copyOf(new Object[]{profileData.getPhoneNumber(), profileData.getCountryCode()}, 2));
                    Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                }
                appCompatTextView.setText(message);
                // The text style comes from map under a fixed key and falls back to the default
                // resource when the key is absent; a value that is not an Integer fails the cast
                // with a ClassCastException, and map itself must not be null.
                Number style = (Integer) map.get("NEED_LOCAL_NUMBER_TEXT_STYLE");
                if (style == null) {
                    style = R.style.ChangeCountryDescStyle;
                }
                Intrinsics.checkNotNullExpressionValue(style, "styleMap[CountryStyleCon…le.ChangeCountryDescStyle");
                appCompatTextView.setTextAppearance(style.intValue());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // hideMessage only hides the footer; its text and style are left as they were.
        itemListBinding.footerView.setVisibility(View.GONE);
    }

    /**
     * Inflates the picker and adds it to parentView only when content parses to a non-empty
     * country list; otherwise it returns without touching parentView. currentCountry may be null
     * and is treated as empty, while map must be non-null because every style is read from it.
     */
    public void addCountrySelectionView(RelativeLayout parentView, String title, String description, String buttonPositive,
            String buttonNegative, boolean selectionFlag, String detectedShortCountryName, String detectedCountryName,
            String currentCountry, String imageBaseUrl, HashMap map, CountryDialogCallback callback) {
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(buttonPositive, "buttonPositive");
        Intrinsics.checkNotNullParameter(buttonNegative, "buttonNegative");
        Intrinsics.checkNotNullParameter(detectedShortCountryName, "detectedShortCountryName");
        Intrinsics.checkNotNullParameter(detectedCountryName, "detectedCountryName");
        Intrinsics.checkNotNullParameter(imageBaseUrl, "imageBaseUrl");
        String countriesJson = this.content;
        if (countriesJson != null) {
            Gson gson = new Gson();
            Type type = new CountriesDataListType().getType();
            Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<List<…untriesData?>?>() {}.type");
            // Gson builds the list using the type from CountriesDataListType; a null or empty
            // result ends the method here.
            List countries = (List) gson.fromJson(countriesJson, type);
            if (countries != null && !((Collection) countries).isEmpty()) {
                LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());
                DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
                // Inflated with no parent and attachToRoot false, so the view is attached only by
                // the addView call at the end, after everything is wired.
                CountryListDialogBinding binding = (CountryListDialogBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.layout_change_country_non_servicable_country, null, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parentView.context))");
                AppCompatButton doneButton = binding.btnDone;
                doneButton.setText(buttonPositive);
                // Each of the four style keys follows the same rule: use the Integer style from
                // map if present, else a fixed default.
                Number doneStyle = (Integer) map.get("BUTTON_DONE_STYLE");
                if (doneStyle == null) {
                    doneStyle = R.style.BottomsheetDialogConfirm;
                }
                Intrinsics.checkNotNullExpressionValue(doneStyle, "styleMap[CountryStyleCon….BottomsheetDialogConfirm");
                doneButton.setTextAppearance(doneStyle.intValue());
                AppCompatButton dismissButton = binding.btnDismiss;
                dismissButton.setText(buttonNegative);
                Number dismissStyle = (Integer) map.get("BUTTON_DISMISS_STYLE");
                if (dismissStyle == null) {
                    dismissStyle = R.style.BottomsheetDialogDismiss;
                }
                Intrinsics.checkNotNullExpressionValue(dismissStyle, "styleMap[CountryStyleCon….BottomsheetDialogDismiss");
                dismissButton.setTextAppearance(dismissStyle.intValue());
                TextView titleView = binding.tvTitle;
                titleView.setText(title);
                Number titleStyle = (Integer) map.get("TITLE_STYLE");
                if (titleStyle == null) {
                    titleStyle = R.style.ChangeCountryTitleStyle;
                }
                Intrinsics.checkNotNullExpressionValue(titleStyle, "styleMap[CountryStyleCon…e.ChangeCountryTitleStyle");
                titleView.setTextAppearance(titleStyle.intValue());
                // description is a format string filled with the saved full country name, which is
                // "" when the key is missing; if the manager has no preferences, the argument is
                // null and a %s placeholder prints "null".
                Object[] formatArgs = new Object[1];
                if (CountryPrefManager.instance == null) {
                    CountryPrefManager.instance = new CountryPrefManager();
                }
                CountryPrefManager prefManager = CountryPrefManager.instance;
                if (prefManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                SharedPreferences preferences = prefManager.preferences;
                formatArgs[0] = preferences != null ? preferences.getString("COUNTRY_FULL_NAME", "") : null;
                String formattedDescription = String.format(description, Arrays.copyOf(formatArgs, 1));
                TextView descriptionView = binding.tvDescription;
                descriptionView.setText(formattedDescription);
                Number descriptionStyle = (Integer) map.get("DESCRIPTION_STYLE");
                if (descriptionStyle == null) {
                    descriptionStyle = R.style.ChangeCountryDescStyle;
                }
                Intrinsics.checkNotNullExpressionValue(descriptionStyle, "styleMap[CountryStyleCon…le.ChangeCountryDescStyle");
                descriptionView.setTextAppearance(descriptionStyle.intValue());
                if (CountryPrefManager.instance == null) {
                    CountryPrefManager.instance = new CountryPrefManager();
                }
                CountryPrefManager savedPrefManager = CountryPrefManager.instance;
                if (savedPrefManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // A null selected country becomes "" so the comparator is always given a non-null
                // name.
                String savedCountry = savedPrefManager.getSelectedCountry();
                String savedCountryName = savedCountry == null ? "" : savedCountry;
                // Sort by the saved country first, then by the detected one
                Collections.sort(countries, new CountryNameComparator(savedCountryName));
                // Collections.sort is stable, so this second pass fixes the final order, and the
                // saved-country ordering survives only among items this comparator ranks equal.
                Collections.sort(countries, new CountryNameComparator(detectedCountryName));
                String currentCountryName = currentCountry == null ? "" : currentCountry;
                // Selection events go to a handler that holds this dialog, the style map and
                // selectionFlag.
                CountrySelectListenerImpl selectionHandler = new CountrySelectListenerImpl(null, this, "", map, selectionFlag, false);
                CountryListAdapter adapter = new CountryListAdapter(countries, false, true, "", map, imageBaseUrl, currentCountryName, selectionHandler);
                RecyclerView countryList = binding.rvCountries;
                countryList.getContext();
                // Countries are laid out three per row.
                countryList.setLayoutManager(new GridLayoutManager(countryList.getContext(), 3));
                countryList.setHasFixedSize(true);
                countryList.setAdapter(adapter);
                // Done reports to callback with code 12 and also receives the adapter; dismiss
                // reports with code 10 and only the callback.
                doneButton.setOnClickListener(new ActionClickListener(12, callback, adapter));
                dismissButton.setOnClickListener(new ClickDispatcher(callback, 10));
                parentView.addView(binding.getRoot());
            }
        }
    }

    /**
     * Network failures are ignored, so no cache file is written or changed.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable error) {
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Only a successful response with a non-null body is cached, and its JSON is written as
        // text via toString.
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                String fileNameFromPath = AppUtils2.getFileNameFromPath(this.content);
                String jsonObject = ((JsonObject) body).toString();
                Context context = App.appContext;
                Intrinsics.checkNotNullParameter(context, "appContext");
                // An empty derived file name or an empty body skips the write; otherwise
                // FileOutputStream replaces any existing file of that name in the cache directory.
                if (!NetworkUtils.isNullOrEmpty(fileNameFromPath) && !NetworkUtils.isNullOrEmpty(jsonObject)) {
                    File file = new File(context.getCacheDir(), fileNameFromPath);
                    Intrinsics.checkNotNull(jsonObject);
                    try {
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
                        BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                        // Exceptions from opening, writing or closing are caught and dropped, so
                        // the method returns normally either way; a non-Exception Throwable closes
                        // the writer and is rethrown.
                        try {
                            bufferedWriter.write(jsonObject);
                        } catch (Exception ignored) {
                        } catch (Throwable th) {
                            try {
                                bufferedWriter.close();
                            } catch (Exception closeIgnored) {
                            }
                            throw th;
                        }
                        bufferedWriter.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
