/*
 * Static helpers for an Android ordering app: date and cutoff checks, payment-method labels,
 * country validation lookups, cart and product queries, geocoder address text and small view
 * effects. Shared state comes from PrefManager (country slug, time zone, language flag, stored
 * country-constants JSON) and from the validations held by AppComponent's repository. Address text
 * flows from formatAddress through getAddressComponentByType, hasNeighborhoodType and
 * getStreetNameFromResults, and ends in removeTrailingSeparator and removeNonEnglishCharacters.
 * Location lookup runs findCountryByLocation, then findCountryByCode and getGeoFenceCoordinates,
 * then PolygonUtils.containsLocation.
 */
package app.core.common.shared.support.internal;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.CategoryCondition;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.CountryConstants;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Location;
import com.sydevan.me.data.model.geocoder.AddressComponent;
import com.sydevan.me.data.model.geocoder.Result;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kfc.me.R;
import com.torlevex.countrymanager.model.CountriesData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtils3 {

    /**
     * Joins the timestamp's calendar day, as yyyy-MM-dd in the time zone saved in PrefManager,
     * with the clock part of the time string, separated by one space.
     */
    public static String formatScheduleDateTime(String time, long timestamp) {
        String timeZone = PrefManager.getInstance().getTimeZone();
        // The time string must have the "yyyy-MM-dd HH:mm" shape; only its HH:mm survives, so its
        // own date part never reaches the result.
        return formatDate("yyyy-MM-dd", timeZone, timestamp) + " " + DateFormatter.reformat(time, "yyyy-MM-dd HH:mm", "HH:mm");
    }

    /**
     * Returns the first entry whose country equals countriesData.country, ignoring case; null when
     * either argument is null or nothing matches. Each entry's getCountry must be non-null.
     */
    public static ContrySpecificValidation findCountryValidation(List<ContrySpecificValidation> list, CountriesData countriesData) {
        if (list != null && countriesData != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCountry().equalsIgnoreCase(countriesData.country)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Maps a payment method key to its short name from the stored country constants; an unknown
     * key or missing constants returns the input unchanged.
     */
    public static String getShortPaymentMethod(String method) {
        HashMap<String, String> hashMap;
        // getCountryConstants parses the stored JSON on every call, so the map is parsed here once
        // for the check and again for the read.
        if (getCountryConstants() != null) {
            hashMap = getCountryConstants().getShortPaymentMethodHashmap();
        } else {
            hashMap = null;
        }
        if (hashMap != null) {
            String shortName = hashMap.get(method);
            if (shortName != null) {
                method = shortName;
            }
        }
        return method;
    }

    /**
     * Same lookup as getShortPaymentMethod, but with constants present the result is upper-cased
     * and gets a colon, e.g. an unmapped "cash" becomes "CASH:"; with no constants the raw input
     * comes back without the colon.
     */
    public static String getShortPaymentMethodLabel(String method) {
        HashMap<String, String> hashMap;
        if (getCountryConstants() != null) {
            hashMap = getCountryConstants().getShortPaymentMethodHashmap();
        } else {
            hashMap = null;
        }
        if (hashMap != null) {
            String shortName = hashMap.get(method);
            if (shortName != null) {
                method = shortName;
            }
            // method must be non-null here, since toUpperCase runs whenever the map exists.
            return String.format("%s:", method.toUpperCase());
        }
        return method;
    }

    /**
     * Returns the amount of the first entry whose type is "TOTAL" in any case; a null list or no
     * such entry gives 0.0f.
     */
    public static float getTotalAmount(List<Amount> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equalsIgnoreCase("TOTAL")) {
                    return list.get(i).getAmount();
                }
            }
        }
        return 0.0f;
    }

    /**
     * True only when now is after the timestamp and the current UTC hour has reached cutoffHour,
     * and either the day has changed or the timestamp falls on the same day at a qualifying hour.
     */
    public static boolean isPastCutoff(int cutoffHour, int offset, long timestamp) {
        boolean pastCutoff;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Setting the zone after the instant keeps the instant but recomputes the fields, so every
        // hour below is a UTC hour, not a device-local one.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Field 11 is HOUR_OF_DAY and field 1 is YEAR; compareTo > 0 means now is strictly later
        // than the timestamp.
        int compareTo = now.compareTo(calendar);
        boolean startsAtMidnight = false;
        if (compareTo > 0 && now.get(11) >= cutoffHour) {
            // Field 5 is DAY_OF_MONTH and field 6 is DAY_OF_YEAR. A later day than the timestamp's,
            // including one in a later year, counts as past cutoff at once.
            if (now.get(1) != calendar.get(1) || now.get(6) > calendar.get(6)) {
                return true;
            }
            // Reached only when year and day of year are equal, so this same-day branch decides
            // the result from the timestamp's own hour.
            if (now.get(5) == calendar.get(5)) {
                // A timestamp at hour 0 counts as past cutoff, and one at or after cutoffHour does
                // not.
                if (calendar.get(11) <= 0 || calendar.get(11) >= cutoffHour) {
                    if (calendar.get(11) == 0) {
                        startsAtMidnight = true;
                    }
                    pastCutoff = startsAtMidnight;
                } else if (calendar.get(11) - cutoffHour > offset) {
                    pastCutoff = true;
                } else {
                    pastCutoff = false;
                }
                return pastCutoff;
            }
        }
        return false;
    }

    /**
     * Picks the cart product's id (for "product_ids" or "sku") or category id (for
     * "category_ids"), then tests whether the condition's value contains that id as decimal text;
     * operator "!=" inverts the test.
     */
    public static boolean matchesCategoryCondition(CategoryCondition categoryCondition, CartUiDto cart) {
        int id;
        if (!CartTextUtils.isEmpty(categoryCondition.getAttribute())) {
            String attribute = categoryCondition.getAttribute();
            switch (attribute) {
                case "product_ids":
                case "sku":
                    id = cart.cart.getProductDbDto().getId();
                    break;
                case "category_ids":
                    id = cart.cart.getProductDbDto().getCatId();
                    break;
                default:
                    // Unknown or empty attributes use -1, so the test then looks for the text "-1"
                    // in the value.
                    id = -1;
                    break;
            }
        } else {
            id = -1;
        }
        if (categoryCondition.getOperator().equals("!=")) {
            return !categoryCondition.getValue().contains(String.valueOf(id));
        }
        return categoryCondition.getValue().contains(String.valueOf(id));
    }

    // Neighborhoods only count for Kuwait, Bahrain and Egypt.
    public static boolean hasNeighborhoodType(List<String> list) {
        // The list must be non-null; the country slug is reread for each non-empty entry, and the
        // first entry equal to "neighborhood" in any case returns true.
        for (String next : list) {
            if (!CartTextUtils.isEmpty(next)) {
                PrefManager.getInstance();
                boolean neighborhoodCountry = "KWT".equals(PrefManager.getCountrySlug());
                if (!neighborhoodCountry) {
                    PrefManager.getInstance();
                    neighborhoodCountry = "BHR".equals(PrefManager.getCountrySlug());
                }
                if (!neighborhoodCountry) {
                    PrefManager.getInstance();
                    neighborhoodCountry = "EGY".equals(PrefManager.getCountrySlug());
                }
                if (neighborhoodCountry && next.equalsIgnoreCase("neighborhood")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the window, decor view or root view is missing, so an activity whose views
     * are not available counts as visible; otherwise it returns the root view's isShown.
     */
    public static boolean isActivityVisible(FragmentActivity activity) {
        return (activity.getWindow() == null || activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getRootView() == null) || activity.getWindow().getDecorView().getRootView().isShown();
    }

    /**
     * An empty regex accepts any value.
     */
    public static boolean matchesPattern(String value, String regex) {
        if (CartTextUtils.isEmpty(regex)) {
            return true;
        }
        Pattern compile = Pattern.compile(regex);
        // Values of two or more characters only need the regex to match a prefix (lookingAt), e.g.
        // "\\d{3}" accepts "1234". Empty or one-character values must match in full.
        return !CartTextUtils.isEmpty(value) && value.length() > 1 ? compile.matcher(value).lookingAt() : compile.matcher(value).matches();
    }

    /**
     * Opens Google Maps turn-by-turn driving to the location's "lat,lng" with an empty start
     * address; a null location leaves the destination empty.
     */
    public static void openMapsNavigation(Location location, FragmentActivity activity) {
        String coordinates;
        if (location != null) {
            coordinates = location.getLatitude() + "," + location.getLongitude();
        } else {
            coordinates = "";
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MiscUtils.concat("http://maps.google.com/maps?saddr=&daddr=", coordinates, "&mode=driving&dir_action=navigate")));
        // The intent is pinned to the Maps package, so when that app is missing startActivity
        // throws ActivityNotFoundException, which is swallowed and nothing opens.
        intent.setPackage("com.google.android.apps.maps");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * Removes the dynamic launcher shortcut with id "REORDER_SHORT_CUT_ID"; any failure, including
     * a null ShortcutManager, is ignored.
     */
    public static void removeReorderShortcut(Context context) {
        try {
            context.getSystemService(ShortcutManager.class).removeDynamicShortcuts(Arrays.asList("REORDER_SHORT_CUT_ID"));
        } catch (Exception unused) {
        }
    }

    /**
     * Strips one trailing comma or space. The builder must be non-empty, since charAt(-1) would
     * throw; formatAddress calls it twice to drop a trailing ", ".
     */
    public static void removeTrailingSeparator(StringBuilder sb) {
        String lastChar = String.valueOf(sb.charAt(sb.length() - 1));
        if (lastChar.equals(",") || lastChar.equals(" ")) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
    }

    // Drops "Unnamed Road," and keeps only characters that fit the current app language.
    public static StringBuilder removeNonEnglishCharacters(StringBuilder sb) {
        // 13 is the length of "Unnamed Road,", so only its first occurrence is cut out.
        int indexOf = sb.indexOf("Unnamed Road,");
        if (!CartTextUtils.isEmpty(sb) && indexOf >= 0) {
            sb.replace(indexOf, sb.indexOf("Unnamed Road,") + 13, "");
        }
        // A new builder is always returned, empty for empty input, and the argument is left with
        // the cut applied.
        StringBuilder filtered = new StringBuilder();
        if (!CartTextUtils.isEmpty(sb)) {
            for (char c : sb.toString().toCharArray()) {
                // Language is read again for each character. "En" drops letters in the Arabic
                // Unicode block; any other language drops ASCII Latin letters, e.g. "Road 12"
                // becomes " 12".
                String language = AppContextHolder.getLanguage();
                // Creates the shared AppSettings instance on first use if nothing has created it
                // yet.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                if (AppSettings.instance == null) {
                    Intrinsics.checkNotNull("instance");
                    throw null;
                }
                if (language.equalsIgnoreCase("En")) {
                    if (Character.UnicodeBlock.of(c) != Character.UnicodeBlock.ARABIC) {
                        filtered.append(c);
                    }
                } else if (!Pattern.matches("[a-zA-Z]+", String.valueOf(c))) {
                    filtered.append(c);
                }
            }
        }
        return filtered;
    }

    /**
     * Colors the first occurrence of highlight with the resolved color resource and enlarges it to
     * 1.2 times; an empty highlight or one not in text returns the plain text.
     */
    public static SpannableString highlightText(int colorRes, String text, String highlight) {
        SpannableString spannableString = new SpannableString(text);
        if (CartTextUtils.isEmpty(highlight)) {
            return spannableString;
        }
        if (text.contains(highlight)) {
            Context context = App.appContext;
            Object obj = DrawableHelper.cache;
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. Example: text "Save 20%" with highlight "20%"
            // spans indexes 5 to 8.
            spannableString.setSpan(new ForegroundColorSpan(DrawableHelper.colorProvider.resolveColor(context, colorRes)), text.indexOf(highlight), text.indexOf(highlight) + highlight.length(), 18);
            // For a non-empty highlight this check always holds, so the size span always goes with
            // the color span.
            if (text.contains(highlight) && text.indexOf(highlight) < highlight.length() + text.indexOf(highlight)) {
                spannableString.setSpan(new RelativeSizeSpan(1.2f), text.indexOf(highlight), text.indexOf(highlight) + highlight.length(), 18);
            }
        }
        return spannableString;
    }

    /**
     * Animates translationY back to 0 over 200 ms, returning the layout to its laid-out position.
     */
    public static void showLayout(RelativeLayout relativeLayout) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(relativeLayout, "translationY", 0.0f);
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Slides the layout 20 pixels down over 200 ms; visibility and alpha are left as they are.
     */
    public static void hideLayout(RelativeLayout relativeLayout) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(relativeLayout, "translationY", 20.0f);
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Checks only the first entry of the running process list: it must be this package and have
     * importance 100 (IMPORTANCE_FOREGROUND). A null or empty list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        return runningAppProcesses != null && runningAppProcesses.size() > 0 && runningAppProcesses.get(0).processName.equalsIgnoreCase(context.getPackageName()) && runningAppProcesses.get(0).importance == 100;
    }

    /**
     * True when any repository validation's country equals the code, ignoring case; an empty code
     * or no loaded validations gives false.
     */
    public static boolean isCountryCodeSupported(String country) {
        if (!CartTextUtils.isEmpty(country) && AppComponent.get().repository.getValidations() != null) {
            List<ContrySpecificValidation> countryValidations = AppUtils.getCountryValidations(AppComponent.get().repository);
            for (int i = 0; i < countryValidations.size(); i++) {
                if (country.equalsIgnoreCase(countryValidations.get(i).getCountry())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the add-on bundle options (isAddon == 1) of a product, preferring the options or
     * items in the customization's UI data over the product's own.
     */
    public static ArrayList getAddonBundleOptions(Customization customization, ProductDbDto productDbDto) {
        ProductDbDto productClone = null;
        Customization customizationClone = null;
        // Works on clones of both inputs; a failing clone is logged and leaves that clone null. A
        // null product clone makes the method return null, and a null customization clone falls
        // back to the product's data.
        try {
            if (productDbDto != null) {
                productClone = (ProductDbDto) productDbDto.clone();
            }
            if (customization != null) {
                customizationClone = customization.clone();
            }
        } catch (Exception e) {
            Log.e("MakeItMeal", "Other Exception " + e.getMessage());
        }
        if (productClone != null) {
            ArrayList addons = new ArrayList();
            // getTypeId must be non-null. Type ids other than "bundle" and "bundle_group" return
            // null.
            if (productClone.getTypeId().equals("bundle")) {
                if (productClone.getBundleProductOptions() != null && productClone.getBundleProductOptions().size() > 0) {
                    ArrayList options = new ArrayList();
                    if (customizationClone == null || customizationClone.getCustomizationUiDtoV1() == null || customizationClone.getCustomizationUiDtoV1().getBundleProductOptions() == null) {
                        if (productClone.getBundleProductOptions() != null) {
                            options.addAll(productClone.getBundleProductOptions());
                        }
                    } else {
                        options.addAll(customizationClone.getCustomizationUiDtoV1().getBundleProductOptions());
                    }
                    if (options.size() > 0) {
                        for (int i = 0; i < options.size(); i++) {
                            if (((BundleProductOptions) options.get(i)).getIsAddon() == 1) {
                                addons.add((BundleProductOptions) options.get(i));
                            }
                        }
                    }
                    // A bundle with options returns a list, empty when none are add-ons; a bundle
                    // without options falls through to null.
                    return addons;
                }
            } else if (productClone.getTypeId().equals("bundle_group")) {
                ArrayList items = new ArrayList();
                if (customizationClone == null || customizationClone.getCustomizationUiDtoV1() == null || customizationClone.getCustomizationUiDtoV1().getItems() == null) {
                    if (productClone.getItemsList() != null) {
                        items.addAll(productClone.getItemsList());
                    }
                } else {
                    items.addAll(customizationClone.getCustomizationUiDtoV1().getItems());
                }
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Item item = (Item) it.next();
                    // The selected item comes from the customization's UI data whenever that data
                    // exists, even when the items came from the product; the first matching item
                    // that has options returns its add-ons.
                    if (item.getSku() == ((customizationClone == null || customizationClone.getCustomizationUiDtoV1() == null) ? productClone.getSelectedItem() : customizationClone.getCustomizationUiDtoV1().getSelectedItem()) && item.getBundleProductOptions() != null && item.getBundleProductOptions().size() > 0) {
                        for (BundleProductOptions option : item.getBundleProductOptions()) {
                            if (option.getIsAddon() == 1) {
                                addons.add(option);
                            }
                        }
                        return addons;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True for the first non-empty type that is "street_address" or "route", or "neighborhood" in
     * KWT, BHR or EGY; the list must be non-null.
     */
    public static boolean hasStreetOrRouteType(List<String> list) {
        for (String next : list) {
            if (!CartTextUtils.isEmpty(next)) {
                // A "street_address" entry skips the country and route checks and falls through to
                // return true.
                if (!next.equalsIgnoreCase("street_address")) {
                    PrefManager.getInstance();
                    boolean neighborhoodCountry = "KWT".equals(PrefManager.getCountrySlug());
                    if (!neighborhoodCountry) {
                        PrefManager.getInstance();
                        neighborhoodCountry = "BHR".equals(PrefManager.getCountrySlug());
                    }
                    if (!neighborhoodCountry) {
                        PrefManager.getInstance();
                        neighborhoodCountry = "EGY".equals(PrefManager.getCountrySlug());
                    }
                    if (neighborhoodCountry && next.equalsIgnoreCase("neighborhood")) {
                        return true;
                    }
                    if (!next.equalsIgnoreCase("route")) {
                        continue;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first country whose geofence polygon contains the point, or null when no
     * validations are loaded or none contains it.
     */
    public static ContrySpecificValidation findCountryByLocation(LatLng latLng) {
        if (AppComponent.get().repository.getValidations() != null) {
            List<ContrySpecificValidation> countryValidations = AppUtils.getCountryValidations(AppComponent.get().repository);
            if (countryValidations != null) {
                for (int i = 0; i < countryValidations.size(); i++) {
                    // Each entry is looked up again by its country code, and that record's
                    // coordinates form the polygon; fewer than three points cannot enclose
                    // anything, but an empty list is guarded explicitly.
                    ContrySpecificValidation validation = findCountryByCode(countryValidations.get(i).getCountry());
                    ArrayList geoFenceCoordinates = getGeoFenceCoordinates(validation);
                    if (geoFenceCoordinates.size() > 0 && validation != null && PolygonUtils.containsLocation(latLng, geoFenceCoordinates)) {
                        return validation;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * First validation whose short country name equals the argument, ignoring case; null when
     * validations are missing or none match.
     */
    public static ContrySpecificValidation findCountryByShortName(String shortName) {
        if (AppComponent.get().repository.getValidations() != null) {
            List<ContrySpecificValidation> countryValidations = AppUtils.getCountryValidations(AppComponent.get().repository);
            if (countryValidations != null) {
                for (int i = 0; i < countryValidations.size(); i++) {
                    if (countryValidations.get(i).getShortCountryName().equalsIgnoreCase(shortName)) {
                        return countryValidations.get(i);
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * True when any validation has a country schema containing the given schema; false when
     * validations are missing or none contain it.
     */
    public static boolean matchesCountrySchema(String schema) {
        if (AppComponent.get().repository.getValidations() != null) {
            List<ContrySpecificValidation> countryValidations = AppUtils.getCountryValidations(AppComponent.get().repository);
            if (countryValidations != null) {
                for (int i = 0; i < countryValidations.size(); i++) {
                    if (countryValidations.get(i).getCountrySchema() != null && countryValidations.get(i).getCountrySchema().contains(schema)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Null gives ""; text over 8 characters keeps its first 8 and gets "...", e.g. "Chicken
     * Burger" becomes "Chicken ...".
     */
    public static String truncateText(String text) {
        if (text == null) {
            return "";
        }
        if (text.length() > 8) {
            return text.substring(0, 8) + "...";
        }
        return text;
    }

    /**
     * Parses the JSON saved under the key "COUNTRY_CONSTENT" on every call; a missing key makes
     * Gson return null, and malformed JSON is caught and also gives null.
     */
    public static CountryConstants getCountryConstants() {
        PrefManager prefManager = PrefManager.getInstance();
        CountryConstants countryConstants = null;
        try {
            countryConstants = new Gson().fromJson(prefManager.prefs.getString("COUNTRY_CONSTENT", null), CountryConstants.class);
        } catch (JsonSyntaxException unused) {
        }
        return countryConstants;
    }

    /**
     * Uses the screen's physical horizontal dpi rather than the density bucket, rounding the
     * result: at 320 xdpi, 16 dp gives 32 px.
     */
    public static int dpToPixels(int dp) {
        return Math.round(App.appContext.getResources().getDisplayMetrics().xdpi / 160.0f * dp);
    }

    /**
     * Appends "/icon_countryflag_", the lower-cased code and ".png" to the base URL, so code "KWT"
     * ends in "icon_countryflag_kwt.png"; countryCode must be non-null.
     */
    public static String getCountryFlagPath(String baseUrl, String countryCode) {
        return PathBuilder.withPrefix(baseUrl, "/icon_countryflag_").append(countryCode.toLowerCase()).append(".png").toString();
    }

    /**
     * Returns the long name of the first component, in list order, that has the type in any case,
     * or "" when none has it.
     */
    public static String getAddressComponentByType(String type, List<AddressComponent> list) {
        for (AddressComponent addressComponent : list) {
            for (String componentType : addressComponent.getTypes()) {
                if (type.equalsIgnoreCase(componentType)) {
                    return addressComponent.getLongName();
                }
            }
        }
        return "";
    }

    // Egypt builds the address from separate neighborhood and street results; other countries use one result.
    public static CharSequence formatAddress(String prefix, Result result, List<Result> list) {
        // A null result gives "" in both branches; the Egypt branch reads only the list, which
        // must be non-null.
        String neighborhoodName = "";
        if (result == null) {
            return "";
        }
        PrefManager.getInstance();
        // Outside Egypt the text is the prefix followed by the long names of components of the
        // accepted types, joined by ", ".
        if (!PrefManager.getCountrySlug().equalsIgnoreCase("EGY")) {
            StringBuilder sb = new StringBuilder();
            if (!CartTextUtils.isEmpty(prefix)) {
                sb.append(prefix);
            }
            for (AddressComponent addressComponent : result.getAddressComponents()) {
                boolean matchesType = false;
                Iterator<String> it = addressComponent.getTypes().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    if (CartTextUtils.isEmpty(next)) {
                        continue;
                    }
                    if (next.equalsIgnoreCase("street_address")) {
                        matchesType = true;
                        break;
                    }
                    PrefManager.getInstance();
                    // Only KWT and BHR are tested here, since EGY never reaches this branch.
                    boolean neighborhoodCountry = "KWT".equals(PrefManager.getCountrySlug());
                    if (!neighborhoodCountry) {
                        PrefManager.getInstance();
                        neighborhoodCountry = "BHR".equals(PrefManager.getCountrySlug());
                    }
                    if ((neighborhoodCountry && next.equalsIgnoreCase("neighborhood")) || next.equalsIgnoreCase("sublocality")
                            || next.equalsIgnoreCase("locality") || next.equalsIgnoreCase("route")) {
                        matchesType = true;
                        break;
                    }
                }
                // "Unnamed Road" components and names that fail CartTextUtils.isLanguageCompatible
                // are skipped even when their type matches.
                if (matchesType && !addressComponent.getLongName().trim().equalsIgnoreCase("Unnamed Road") && CartTextUtils.isLanguageCompatible(addressComponent.getLongName().trim())) {
                    if (!CartTextUtils.isEmpty(sb)) {
                        sb.append(", ");
                    }
                    sb.append(addressComponent.getLongName());
                }
            }
            // With nothing collected, the geocoder's full formatted address is used instead.
            // Otherwise two trims remove a trailing ", ", e.g. "Main St, " becomes "Main St".
            if (CartTextUtils.isEmpty(sb)) {
                sb.append(result.getFormattedAddress());
            } else {
                removeTrailingSeparator(sb);
                removeTrailingSeparator(sb);
            }
            return removeNonEnglishCharacters(sb);
        }
        StringBuilder addressBuilder = new StringBuilder();
        Result neighborhoodResult = null;
        Result streetResult = null;
        // Keeps the first neighborhood-type result and the first other result typed street_address
        // or route; a result counted as a neighborhood is never taken as the street.
        for (Result candidate : list) {
            if (hasNeighborhoodType(candidate.getTypes())) {
                if (neighborhoodResult == null) {
                    neighborhoodResult = candidate;
                }
                continue;
            }
            boolean streetType = false;
            Iterator<String> it = candidate.getTypes().iterator();
            while (it.hasNext()) {
                String type = it.next();
                if (!CartTextUtils.isEmpty(type) && (type.equalsIgnoreCase("street_address") || type.equalsIgnoreCase("route"))) {
                    streetType = true;
                    break;
                }
            }
            if (streetType && streetResult == null) {
                streetResult = candidate;
            }
        }
        if (neighborhoodResult != null) {
            // A neighborhood with no street result returns the neighborhood result's formatted
            // address alone.
            if (streetResult == null) {
                addressBuilder.append(neighborhoodResult.getFormattedAddress());
                return removeNonEnglishCharacters(addressBuilder);
            }
            // The neighborhood text is the first neighborhood component short name found across
            // all results, not only the chosen neighborhood result.
            neighborhoodName = String.valueOf(getStreetNameFromResults(list));
        }
        // Builds "route or street_address, neighborhood, area level 3, area level 2, area level
        // 1", skipping empty parts; e.g. route A, neighborhood B and level 1 C give "A, B, C".
        // With no street result at all the text stays empty.
        if (streetResult != null) {
            String street = getAddressComponentByType("route", streetResult.getAddressComponents());
            if (CartTextUtils.isEmpty(street)) {
                street = getAddressComponentByType("street_address", streetResult.getAddressComponents());
            }
            if (!CartTextUtils.isEmpty(street)) {
                addressBuilder.append(street);
                addressBuilder.append(", ");
            }
            if (!CartTextUtils.isEmpty(neighborhoodName)) {
                addressBuilder.append(neighborhoodName);
                addressBuilder.append(", ");
            }
            String areaLevel3 = getAddressComponentByType("administrative_area_level_3", streetResult.getAddressComponents());
            if (!CartTextUtils.isEmpty(areaLevel3)) {
                addressBuilder.append(areaLevel3);
                addressBuilder.append(", ");
            }
            String areaLevel2 = getAddressComponentByType("administrative_area_level_2", streetResult.getAddressComponents());
            if (!CartTextUtils.isEmpty(areaLevel2)) {
                addressBuilder.append(areaLevel2);
                addressBuilder.append(", ");
            }
            String areaLevel1 = getAddressComponentByType("administrative_area_level_1", streetResult.getAddressComponents());
            if (!CartTextUtils.isEmpty(areaLevel1)) {
                addressBuilder.append(areaLevel1);
            }
            if (CartTextUtils.isEmpty(addressBuilder)) {
                addressBuilder.append(streetResult.getFormattedAddress());
            }
        }
        return removeNonEnglishCharacters(addressBuilder);
    }

    /**
     * Compares year and day of year in the device's default zone: today's date gives the "today"
     * string, tomorrow's the "tomorrow" string, and any other day gives the day and short English
     * month.
     */
    public static String getRelativeDateLabel(long timestamp) {
        DateFormat simpleDateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        // Field 5 is DAY_OF_MONTH; adding one day rolls over month and year ends, so the last day
        // of the year still finds the next day.
        tomorrow.add(5, 1);
        return now.get(1) == calendar.get(1) && now.get(6) == calendar.get(6) ? AppStrings.resolver.forContext(App.appContext).getString(R.string.today) : tomorrow.get(1) == calendar.get(1) && tomorrow.get(6) == calendar.get(6) ? AppStrings.resolver.forContext(App.appContext).getString(R.string.tomorrow) : simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * Applies the Cairo font when PrefManager reports Arabic and Rubik otherwise, over the first
     * occurrence of target with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
     */
    public static SpannableString applyCustomFontSpan(FragmentActivity activity, String text, String target) {
        SpannableString spannableString = new SpannableString(text);
        // If the target is absent, indexOf gives -1 and setSpan throws; that exception, like a
        // font load failure, is caught and the plain text is returned.
        try {
            PrefManager.getInstance();
            Typeface load = FontLoader.load(PrefManager.isArabic() ? R.font.cairo : R.font.rubik, activity);
            spannableString.setSpan(new CustomTypefaceSpan(load), text.indexOf(target), text.indexOf(target) + target.length(), 33);
        } catch (Exception unused) {
        }
        return spannableString;
    }

    /**
     * Formats in English for the given zone id; TimeZone.getTimeZone falls back to GMT for an
     * unknown id.
     */
    public static String formatDate(String pattern, String timeZone, long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * First validation whose country equals the argument, ignoring case; null when validations are
     * missing or none match.
     */
    public static ContrySpecificValidation findCountryByName(String country) {
        if (AppComponent.get().repository.getValidations() != null) {
            List<ContrySpecificValidation> countryValidations = AppUtils.getCountryValidations(AppComponent.get().repository);
            if (countryValidations != null) {
                for (int i = 0; i < countryValidations.size(); i++) {
                    if (countryValidations.get(i).getCountry().equalsIgnoreCase(country)) {
                        return countryValidations.get(i);
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Turns each coordinate pair into LatLng(first value as latitude, second as longitude);
     * entries with fewer than two values are skipped. The result is never null, only empty.
     */
    public static ArrayList getGeoFenceCoordinates(ContrySpecificValidation contrySpecificValidation) {
        ArrayList arrayList = new ArrayList();
        if (contrySpecificValidation != null && contrySpecificValidation.getCountryGeoFenceCoords() != null && contrySpecificValidation.getCountryGeoFenceCoords().size() > 0) {
            for (int i = 0; i < contrySpecificValidation.getCountryGeoFenceCoords().size(); i++) {
                if (contrySpecificValidation.getCountryGeoFenceCoords().get(i).size() > 1) {
                    arrayList.add(new LatLng(contrySpecificValidation.getCountryGeoFenceCoords().get(i).get(0).doubleValue(), contrySpecificValidation.getCountryGeoFenceCoords().get(i).get(1).doubleValue()));
                }
            }
        }
        return arrayList;
    }

    /**
     * Like findCountryByName, but a null code returns null instead of reaching equalsIgnoreCase.
     */
    public static ContrySpecificValidation findCountryByCode(String country) {
        if (AppComponent.get().repository.getValidations() != null) {
            List<ContrySpecificValidation> countryValidations = AppUtils.getCountryValidations(AppComponent.get().repository);
            if (countryValidations != null) {
                for (int i = 0; i < countryValidations.size(); i++) {
                    if (country != null && countryValidations.get(i).getCountry().equalsIgnoreCase(country)) {
                        return countryValidations.get(i);
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Maps the address sub type to the selected or unselected icon for store pickup, drive-thru,
     * delivery, carhop or dine-in. The type must be non-null for the string switch, and unknown
     * types return 0, which is not a valid resource id.
     */
    public static int getAddressTypeIcon(AddressSubType addressSubType, boolean selected) {
        String type = addressSubType.getType();
        switch (type) {
            case "STORE":
                if (selected) {
                    return R.drawable.pickup_selected;
                }
                return R.drawable.pickup_unselected;
            case "DRIVETHRU":
                if (selected) {
                    return R.drawable.drive_thru_selected;
                }
                return R.drawable.drive_thru_unselected;
            case "DELIVERY":
                if (selected) {
                    return R.drawable.delivery_selected;
                }
                return R.drawable.delivery_unselected;
            case "CARHOP":
                if (selected) {
                    return R.drawable.carhop_selected;
                }
                return R.drawable.carhop_unselected;
            case "DINEIN":
                if (selected) {
                    return R.drawable.dine_in_selected;
                }
                return R.drawable.dine_in_unselected;
            default:
                return 0;
        }
    }

    /**
     * Maps a payment method key to its full display name from the stored country constants; an
     * unmapped key or missing constants return the input.
     */
    public static String getPaymentMethodName(String method) {
        HashMap<String, String> hashMap;
        if (getCountryConstants() != null) {
            hashMap = getCountryConstants().getPaymentMethodHashmap();
        } else {
            hashMap = null;
        }
        if (hashMap != null) {
            String name = hashMap.get(method);
            return name == null ? method : name;
        }
        return method;
    }

    /**
     * Returns the short name of the first neighborhood-type component across all results in order,
     * skipping "Unnamed Road" and language-incompatible names, passed through
     * removeNonEnglishCharacters; empty when none is found.
     */
    public static CharSequence getStreetNameFromResults(List<Result> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            for (AddressComponent addressComponent : list.get(i).getAddressComponents()) {
                if (hasNeighborhoodType(addressComponent.getTypes()) && !addressComponent.getShortName().trim().equalsIgnoreCase("Unnamed Road") && CartTextUtils.isLanguageCompatible(addressComponent.getShortName().trim())) {
                    sb.append(addressComponent.getShortName());
                    return removeNonEnglishCharacters(sb);
                }
            }
        }
        return removeNonEnglishCharacters(sb);
    }

    /**
     * Sums the quantities of all cart rows; a null or empty list gives 0.
     */
    public static int getTotalQuantity(List<Cart> list) {
        if (list == null) {
            return 0;
        }
        int total = 0;
        if (list.size() > 0) {
            for (Cart cart : list) {
                total += cart.getQuantity();
            }
        }
        return total;
    }

    /**
     * Builds the settings map for the QR scanner and camera-permission screens: deep-link scheme,
     * country, brand, API hosts and the drawable, color and style resource ids.
     */
    public static HashMap<String, Object> buildAppConfig(String country, String deeplinkScheme) {
        String[] mobUrls = {"mobapi.food-service.example", "prod-api.rest-service.example"};
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("DEEPLINK_SCHEME", deeplinkScheme);
        hashMap.put("CURRENT_COUNTRY", country);
        hashMap.put("BRAND", "brand");
        hashMap.put("MOB_URLS", mobUrls);
        hashMap.put("IS_PIZZAHUT", Boolean.FALSE);
        hashMap.put("QR_LOTTIE_NAME", "LOADER_v13.json");
        hashMap.put("PERMISSION_IMAGE", R.drawable.ic_qr_camera_image);
        hashMap.put("QR_BACKGROUND_COLOR", R.color.black_overlay);
        // MiscUtils.putEntries stores the listed resource ids under the listed keys in the same
        // map.
        MiscUtils.putEntries(R.drawable.ic_scan_border, hashMap, "QR_SQUARE_IMAGE", R.drawable.d_rectangle_qr_scanner, "QR_SQUARE_BAR_DRAWABLE", R.drawable.ic_qr_torch, "QR_TORCH_IMAGE", R.drawable.ic_qr_torch_on, "QR_TORCH_ON");
        MiscUtils.putEntries(R.drawable.ic_qr_gallery, hashMap, "QR_GALLERY_IMAGE", R.drawable.d_rectangle_qr_error, "QR_SQUARE_ERROR_DRAWABLE", R.style.QrPermissionTitle, "PERMISSION_TITLE", R.style.QrPermissionDescStyle, "PERMISSION_DESCRIPTION");
        hashMap.put("PERMISSION_BUTTON_TEXT", R.style.QrPermissionButtonText);
        hashMap.put("PERMISSION_BUTTON_BG", R.drawable.d_qr_camera_permission_btn);
        hashMap.put("PERMISSION_ROOT_CONTAINER", R.color.c_camera_permission_background);
        return hashMap;
    }

    // Names some callers use for the helpers above.
    public static ContrySpecificValidation getCountryValidation(List<ContrySpecificValidation> list, CountriesData countriesData) {
        return findCountryValidation(list, countriesData);
    }

    public static ArrayList getCustomizationOptions(Customization customization, ProductDbDto productDbDto) {
        return getAddonBundleOptions(customization, productDbDto);
    }

    public static String getFlagUrl(String baseUrl, String countryCode) {
        return getCountryFlagPath(baseUrl, countryCode);
    }

    public static String getPaymentModeLabel(String method) {
        return getPaymentMethodName(method);
    }

    public static SpannableString buildStyledText(FragmentActivity activity, String text, String target) {
        return applyCustomFontSpan(activity, text, target);
    }

    /**
     * Returns the full validation record for the code, not only its geofence, with
     * findCountryByCode's null results.
     */
    public static ContrySpecificValidation getCountryBounds(String country) {
        return findCountryByCode(country);
    }

    /**
     * Returns the geofence points, empty when the record or its coordinates are missing.
     */
    public static ArrayList toPolygon(ContrySpecificValidation contrySpecificValidation) {
        return getGeoFenceCoordinates(contrySpecificValidation);
    }

    /**
     * The card name saved for the currency's bin promotion, or null when none is saved.
     */
    public static String getCardName(String currency) {
        // The key is the prefix plus the currency, e.g. "BIN_CARD_NAME_KWD".
        return PrefManager.getInstance().preferences.getString("BIN_CARD_NAME_" + currency, null);
    }

    /**
     * Returns the default_card_name string resource from the app context for every currency.
     */
    public static String getDefaultCardName(String currency) {
        return App.context.getString(R.string.default_card_name);
    }
}
