/*
 * Builds the text shown for cart lines and order screens: bullet lists of a product's add-ons and
 * customized options, with styled headings and coloured bullets, plus price, service-type,
 * delivery-type and order-reference strings and a text/language check. Most texts take strings
 * from AppStrings and stored overrides from PrefManager preferences, so App.appContext and
 * PrefManager must be ready before any call. buildCustomizedText runs PriceCalculator twice to
 * compare a product's default options with the customized ones. buildAddOnsText and appendAddOns
 * pair cart options with product options by index. Many public methods are aliases that delegate
 * to one builder.
 */
package app.core.common.shared.support.internal;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.CustomizationData;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.kfc.me.R;

import app.core.common.shared.support.util.LanguageManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CartTextUtils {

    /**
     * Treats null like an empty sequence; callers pass both StringBuilders and titles through it.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns the add-ons text of a cart line: an uppercased add-ons heading followed by one
     * bullet entry per selected add-on. When nothing was appended it returns an empty
     * SpannableString, which includes every type id other than "bundle" and "bundle_group".
     */
    public static SpannableString buildAddOnsText(Customization customizationDbDto, ProductDbDto productDbDto) {
        CustomizationUiDto customizationUiDto = customizationDbDto.getCustomizationUiDtoV1();
        StringBuilder sAddOnsMainText = new StringBuilder();
        // For a plain bundle, the customization's own options supply the quantities and the
        // product's options, matched by index, supply the titles.
        if (customizationUiDto.getTypeId().equals("bundle")) {
            List<BundleProductOptions> bundleProductOptions = customizationUiDto.getBundleProductOptions();
            customizationDbDto.getCustomizationTableProductId();
            appendAddOns(sAddOnsMainText, bundleProductOptions, productDbDto.getBundleProductOptions());
        } else if (customizationUiDto.getTypeId().equals("bundle_group")) {
            // For a bundle group, only the item whose SKU equals the selected item is described,
            // and its options supply both quantities and titles; the loop stops at the first
            // match.
            for (int i = 0; i < customizationUiDto.getItems().size(); i++)
                if (customizationUiDto.getItems().size() > i) {
                    if (customizationUiDto.getItems().get(i).getSku() == customizationUiDto.getSelectedItem()) {
                        Item cartItem = customizationUiDto.getItems().get(i);
                        List<BundleProductOptions> sItemBundleProductOptions = cartItem.getBundleProductOptions();
                        cartItem.getId();
                        appendAddOns(sAddOnsMainText, sItemBundleProductOptions, cartItem.getBundleProductOptions());
                        break;
                    }
                }
        }
        SpannableString spannableString;
        if (!isEmpty(sAddOnsMainText)) {
            String headingTitle = AppStrings.Companion.getInstance(App.appContext).getString(R.string.add_ons).toUpperCase();
            // The heading is inserted only after the list is built, so the emptiness test above
            // sees add-on entries alone; the heading spans then cover indices 0 to its length.
            sAddOnsMainText.insert(0, headingTitle);
            spannableString = new SpannableString(sAddOnsMainText);
            Typeface typefaceHeading = FontLoader.getFont(R.font.rubik_bold, App.appContext);
            CustomTypefaceSpan typefaceSpanHeading = new CustomTypefaceSpan(typefaceHeading);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, headingTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(AppStrings.Companion.getInstance(App.appContext).getColor(R.color.colorAddOnDescText)), 0, headingTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(typefaceSpanHeading, 0, headingTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bullet string is compiled as a regular expression and run over the builder,
            // whose indices equal those of spannableString because both hold the same text after
            // the insert.
            Matcher matcher = Pattern.compile(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet), Pattern.CASE_INSENSITIVE).matcher(sAddOnsMainText);
            while (matcher.find())
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A8C6E5")), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else
            spannableString = new SpannableString(sAddOnsMainText);
        return spannableString;
    }

    /**
     * Returns two texts. Index 0 lists the product's default options, with coloured bullets and no
     * heading. Index 1 lists what the customization chose, under an uppercased customized heading,
     * or is empty. When customization is null, the option loop fills only index 0.
     */
    public static CharSequence[] buildCustomizedText(ProductDbDto productDbDto,
                                                     Customization customization,
                                                     boolean isAddOns) {
        StringBuilder sCustomizationMainText = new StringBuilder();
        StringBuilder sCustomizationMainText2 = new StringBuilder();
        // Any exception from the two price calculations leaves this labelled block at once, so
        // both texts come back empty.
        customizationText:
        {
            CustomizationData customizeData;
            CustomizationData productData;
            List<CustomizationEntry> dbproductCustomizationData;
            List<CustomizationEntry> priceCalCustomizationData;
            try {
                // The same product is calculated twice, with and without the customization, so the
                // chosen options can be compared with the defaults.
                customizeData = new PriceCalculator(0, customization, productDbDto, null, false).calculate();
                productData = new PriceCalculator(0, null, productDbDto, null, false).calculate();
                dbproductCustomizationData = productData.getCustomizationData();
                priceCalCustomizationData = customizeData.getCustomizationData();
            } catch (Exception e) {
                break customizationText;
            }

            Item cartItem = null;
            try {
                // For bundle groups, the selected item's title goes into the customized text when
                // the selection differs from the default. Otherwise it goes into the default text
                // and is copied into the customized text as well.
                if (productDbDto.getTypeId().equalsIgnoreCase("bundle_group")) {
                    if (customizeData.getcOnfigItemSelected().getSelectedItem()
                            != productData.getcOnfigItemSelected().getSelectedItem()) {
                        cartItem = findSelectedItem(productDbDto.getItemsList(), sCustomizationMainText2, customizeData.getcOnfigItemSelected());
                    } else {
                        cartItem = findSelectedItem(productDbDto.getItemsList(), sCustomizationMainText, productData.getcOnfigItemSelected());
                        sCustomizationMainText2.append(sCustomizationMainText);
                    }
                }
            } catch (Exception e) {
                // the options below are still listed without a selected item
            }

            try {
                if (customization != null) {
                    if (cartItem != null) {
                        // When a bundle-group item was found, its options replace the default
                        // option list, so the comparison below runs against that item's options.
                        dbproductCustomizationData.clear();
                        dbproductCustomizationData.addAll(cartItem.getBundleProductOptions());
                    }

                    // Add-on options are skipped unless isAddOns is true; dependent ingredient
                    // options are skipped in every case.
                    for (int i = 0; i < dbproductCustomizationData.size(); i++)
                        if (isAddOns || ((BundleProductOptions) dbproductCustomizationData.get(i)).getIsAddon() == 0) {
                            BundleProductOptions menuProductDto = (BundleProductOptions) dbproductCustomizationData.get(i);
                            if (menuProductDto.getIsDependent() == 1 && menuProductDto.getIngredient() == 1) {
                                continue;
                            }
                            // only the first customized option at the same position is described
                            for (int k = 0; k < priceCalCustomizationData.size(); k++) {
                                if (!(priceCalCustomizationData.get(k) instanceof BundleProductOptions)) {
                                    continue;
                                }
                                BundleProductOptions cartitem = (BundleProductOptions) priceCalCustomizationData.get(k);
                                // A customized option is paired with a default option only when
                                // both its position and its number of links equal the default
                                // option's.
                                if (cartitem.getPosition() != menuProductDto.getPosition()
                                        || cartitem.getProductLinksList().size() != menuProductDto.getProductLinksList().size()) {
                                    continue;
                                }
                                ProductLinks scartProductLinkDto = null;
                                List<ProductLinks> defItemTempProductLinkDtoList = null;
                                List<ProductLinks> tempCartProductLinkDtoList = null;
                                // Looks only for the first selected link of a non-ingredient
                                // customized option; any later selected links are not examined.
                                for (int u = 0; u < cartitem.getProductLinksList().size(); u++) {
                                    ProductLinks tempDbProductLinkDto = cartitem.getProductLinksList().get(u);
                                    if (tempDbProductLinkDto.getSelected() == 1 && cartitem.getIngredient() == 0) {
                                        ProductLinks sProductLinkDto = null;
                                        // sProductLinkDto is the default link with the same
                                        // position and id. When no such link exists,
                                        // scartProductLinkDto falls back to the last selected
                                        // default link.
                                        for (int z = 0; z < menuProductDto.getProductLinksList().size(); z++) {
                                            if (menuProductDto.getProductLinksList().get(z).getPosition() == tempDbProductLinkDto.getPosition()
                                                    && menuProductDto.getProductLinksList().get(z).getId() == tempDbProductLinkDto.getId()) {
                                                sProductLinkDto = menuProductDto.getProductLinksList().get(z);
                                            }
                                            if (menuProductDto.getProductLinksList().get(z).getSelected() == 1) {
                                                scartProductLinkDto = menuProductDto.getProductLinksList().get(z);
                                            }
                                        }
                                        if (sProductLinkDto != null) {
                                            scartProductLinkDto = sProductLinkDto;
                                        }
                                        // Stepper options on both sides switch to quantity
                                        // listing. The customized links are used when a matching
                                        // default link was found; otherwise the default links are
                                        // used.
                                        if (menuProductDto.getType().equals("stepper") && cartitem.getType().equals("stepper")) {
                                            if (sProductLinkDto != null) {
                                                defItemTempProductLinkDtoList = cartitem.getProductLinksList();
                                            }
                                            tempCartProductLinkDtoList = menuProductDto.getProductLinksList();
                                        }
                                        break;
                                    }
                                }
                                // Non-stepper case: one bullet with the chosen title, or nothing
                                // when no link qualified. Example: a selected customized link
                                // matched to a default link titled Spicy gives "<bullet> Spicy ".
                                if (defItemTempProductLinkDtoList == null && tempCartProductLinkDtoList == null) {
                                    if (scartProductLinkDto != null)
                                        sCustomizationMainText2.append(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet) + " " + scartProductLinkDto.getTitle() + " ");
                                    break;
                                }
                                if (defItemTempProductLinkDtoList == null)
                                    defItemTempProductLinkDtoList = tempCartProductLinkDtoList;
                                // Each link with a positive quantity gives "<bullet> qty - name ",
                                // with the name taken from the default links at the same index
                                // when one exists. Example: quantity 2 with name Coleslaw gives
                                // "<bullet> 2 - Coleslaw ".
                                for (int z = 0; z < defItemTempProductLinkDtoList.size(); z++)
                                    if (defItemTempProductLinkDtoList.get(z).getSelectionQty() > 0) {
                                        String dishSizeName = defItemTempProductLinkDtoList.get(z).getName();
                                        if (tempCartProductLinkDtoList != null) {
                                            if (tempCartProductLinkDtoList.size() > z) {
                                                dishSizeName = tempCartProductLinkDtoList.get(z).getName();
                                            }
                                        }
                                        sCustomizationMainText2.append(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet) + " " + defItemTempProductLinkDtoList.get(z).getSelectionQty() + " -"
                                                + " " + dishSizeName + " ");
                                    }
                                break;
                            }
                        }
                } else {
                    // Without a customization, the defaults are described: stepper options by
                    // quantity and name, other options by the title of each selected link.
                    for (int i = 0; i < dbproductCustomizationData.size(); i++)
                        if (dbproductCustomizationData.get(i) instanceof BundleProductOptions) {
                            BundleProductOptions menuProductDto = (BundleProductOptions) dbproductCustomizationData.get(i);
                            if ((menuProductDto.getIsDependent() == 1 && menuProductDto.getIngredient() == 1)) {
                                continue;
                            } else {
                                for (int j = 0; j < menuProductDto.getProductLinksList().size(); j++) {
                                    ProductLinks menuProductLinkDto = menuProductDto.getProductLinksList().get(j);
                                    if (menuProductDto.getType().equals("stepper")) {
                                        if (menuProductLinkDto.getSelectionQty() > 0) {
                                            sCustomizationMainText.append(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet) + " "
                                                    + menuProductLinkDto.getSelectionQty()
                                                    + " -" + " " + menuProductLinkDto.getName()
                                                    + " ");
                                        }
                                    } else {
                                        if (menuProductLinkDto.getSelected() == 1) {
                                            sCustomizationMainText.append(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet) + " "
                                                    + menuProductLinkDto.getTitle()
                                                    + " ");
                                        }
                                    }
                                }
                            }
                        }
                }
            } catch (Exception e) {
                // keep the text built so far
            }
        }

        // The default text gets bullet colours only; it never gets a heading.
        CharSequence sCustomizedText = applyBulletColor(sCustomizationMainText);
        CharSequence sCustomizedText2 = sCustomizationMainText2;
        // While empty, the customized text is returned as the bare builder; it is styled only when
        // it holds entries.
        if (!isEmpty(sCustomizationMainText2)) {
            String headingTitle = AppStrings.Companion.getInstance(App.appContext).getString(R.string.customized).toUpperCase();
            sCustomizationMainText2.insert(0, headingTitle);
            SpannableString span2 = new SpannableString(sCustomizationMainText2);

            // The heading font is Rubik semi-bold when CommonUtils.isSavedCountry("En") is true,
            // and Cairo semi-bold otherwise.
            Typeface typefaceHeading = FontLoader.getFont(CommonUtils.isSavedCountry("En") ? R.font.rubik_semi_bold : R.font.cairo_semibold, App.appContext);
            CustomTypefaceSpan typefaceSpanHeading = new CustomTypefaceSpan(typefaceHeading);
            span2.setSpan(new RelativeSizeSpan(0.8f), 0, headingTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span2.setSpan(new ForegroundColorSpan(AppStrings.Companion.getInstance(App.appContext).getColor(R.color.customise_blue)), 0, headingTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span2.setSpan(typefaceSpanHeading, 0, headingTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sCustomizedText2 = applyBulletColor(span2);
        }
        return new CharSequence[]{sCustomizedText, sCustomizedText2};
    }

    /**
     * Appends "<bullet> qty - title " for each link that is selected with a positive quantity
     * inside an add-on option. Quantities come from cartBundleProductOptions and titles from
     * productBundles at the same option and link index; pairs without a counterpart are skipped. A
     * null list on either side appends nothing. Example: option 1, link 0 with quantity 3 and
     * product title Fries gives "<bullet> 3 - Fries ".
     */
    public static void appendAddOns(StringBuilder sAddOnMainText,
                                    List<BundleProductOptions> cartBundleProductOptions,
                                    List<BundleProductOptions> productBundles) {
        if (cartBundleProductOptions != null && productBundles != null) {
            for (int i = 0; i < cartBundleProductOptions.size(); i++) {
                if ((cartBundleProductOptions.get(i).getIsAddon() == 1)) {
                    if (cartBundleProductOptions.get(i).getProductLinksList() != null) {
                        for (int j = 0; j < cartBundleProductOptions.get(i).getProductLinksList().size(); j++) {
                            if ((cartBundleProductOptions.get(i).getProductLinksList().get(j).getSelected()) == 1 &&
                                    cartBundleProductOptions.get(i).getProductLinksList().get(j).getSelectionQty() > 0) {
                                if (i < productBundles.size() && j < productBundles.get(i).getProductLinksList().size())
                                    sAddOnMainText.append(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet) + " " +
                                            cartBundleProductOptions.get(i).getProductLinksList().get(j).getSelectionQty() +
                                            " - " + productBundles.get(i).getProductLinksList().get(j).getTitle() + " ");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a copy of text with every bullet occurrence coloured a fixed light blue. The bullet
     * string is used as a regex pattern, and spans already on text carry over into the new
     * builder.
     */
    public static SpannableStringBuilder applyBulletColor(CharSequence text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        Matcher matcher = Pattern.compile(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet), Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find())
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#A8C6E5")), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    /**
     * Returns the first item whose SKU equals the selected one, appending its title to sb as a
     * bullet entry when the title is non-empty. Returns null and appends nothing when no item
     * matches or the list is empty.
     */
    public static Item findSelectedItem(List<Item> items, StringBuilder sb, COnfigItemSelected selectedItem) {
        for (Item item : items) {
            if (item.getSku() == selectedItem.getSelectedItem()) {
                if (!isEmpty(item.getTitle())) {
                    sb.append(AppStrings.Companion.getInstance(App.appContext).getString(R.string.bullet) + " " + item.getTitle() + " ");
                }
                return item;
            }
        }

        return null;
    }

    /**
     * Reads the template stored under SERVICE_TYPE_TITLE, falling back to a resource string, and
     * substitutes every {service_type}. Example: "Closed: {service_type}" with Delivery gives
     * "Closed: Delivery".
     */
    public static String getServiceTypeTitle(String currentServiceType) {
        return PrefManager.getInstance().preferences.getString("SERVICE_TYPE_TITLE",
                AppStrings.Companion.getInstance(App.appContext).getString(R.string.service_type_not_avaible))
                .replace("{service_type}", currentServiceType);
    }

    /**
     * Same substitution as getServiceTypeTitle, but using the template under
     * SERVICE_TYPE_DESCRIPTION.
     */
    public static String getServiceTypeDescription(String currentServiceType) {
        return PrefManager.getInstance().preferences.getString("SERVICE_TYPE_DESCRIPTION",
                AppStrings.Companion.getInstance(App.appContext).getString(R.string.service_type_description))
                .replace("{service_type}", currentServiceType);
    }

    /**
     * Formats with the stored number of decimal digits and drops the fraction when it is all
     * zeros. Example: with DECIMAL_DIGITS 3, 5 gives "5.000" and then "5", while 5.25 gives
     * "5.250".
     */
    public static String formatPrice(double amount) {

        int noOfDecimalDigits = PrefManager.getInstance().preferences.getInt("DECIMAL_DIGITS", 2);
        String digits;
        // Only 3, 4 and 5 are honoured; any other stored value, including 2, uses two digits.
        switch (noOfDecimalDigits) {
            case 3:
                digits = "000";
                break;
            case 4:
                digits = "0000";
                break;
            case 5:
                digits = "00000";
                break;
            default:
                digits = "00";
        }

        // English symbols keep the decimal separator a dot, which the replaceAll below depends on.
        DecimalFormatSymbols decimalFormatSymbolsNew = new DecimalFormatSymbols(Locale.ENGLISH);
        String formattedNumberWithDigitRequired = new DecimalFormat("0." + digits, decimalFormatSymbolsNew).format(amount);
        formattedNumberWithDigitRequired = String.format(Locale.ENGLISH, formattedNumberWithDigitRequired);
        // The escaped dot followed by the zeros removes only a whole zero fraction: "12.00"
        // becomes "12", while "12.50" keeps its digits.
        formattedNumberWithDigitRequired = formattedNumberWithDigitRequired.replaceAll("\\." + digits, "");
        return formattedNumberWithDigitRequired;
    }

    /**
     * Fills format with the localized service name. 1 gives carhop when the store's address
     * subtype is CARHOP and self pickup otherwise; 4 gives dine-in; 5 gives drive-through; 2, 3
     * and any other value give delivery.
     */
    public static String formatDeliveryType(SavedAddress savedAddress, String format) {
        switch (savedAddress.getDeliveryType()) {
            case 1:
                if (savedAddress.getStore() != null && savedAddress.getStore().getAddressSubType() != null && savedAddress.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                    return String.format(format, AppStrings.Companion.getInstance(App.appContext).getString(R.string.carhop));
                } else {
                    return String.format(format, AppStrings.Companion.getInstance(App.appContext).getString(R.string.self_pickup));
                }
            case 2:
                return String.format(format, AppStrings.Companion.getInstance(App.appContext).getString(R.string.delivery));
            case 3:
            default:
                return String.format(format, AppStrings.Companion.getInstance(App.appContext).getString(R.string.delivery));
            case 4:
                return String.format(format, AppStrings.Companion.getInstance(App.appContext).getString(R.string.dine_in));
            case 5:
                return String.format(format, AppStrings.Companion.getInstance(App.appContext).getString(R.string.drive_through));
        }
    }

    /**
     * Builds "first#second#country#language". Example: "a" and "b" with country AE and language en
     * give "a#b#AE#en".
     */
    public static String buildKey(String first, String second) {
        return String.format("%s%s%s%s%s%s%s", first, "#", second, "#",
                PrefManager.getInstance().getCountryCode(), "#",
                PrefManager.getInstance().getLanguageCode());
    }

    /**
     * Returns "" for null. Otherwise it fills format with "COUNTRY-reference", with the country
     * uppercased when present.
     */
    public static String formatOrderReference(OrderInfo orderInfo, String format) {
        if (orderInfo == null) return "";
        return String.format(Locale.ENGLISH, format,
                String.format(Locale.ENGLISH, "%s-%s", orderInfo.getCountry() != null ? orderInfo.getCountry().toUpperCase() : orderInfo.getCountry(),
                        OrderInfo.getSdmOrderReferenceId(orderInfo)));
    }

    /**
     * The value is placed into format, and then coloured red where it occurs in the result.
     */
    public static SpannableString formatHighlighted(String format, String value) {
        return AppUtils2.highlightSubstring(String.format(Locale.ENGLISH, format, value), value, R.color.red, App.appContext);
    }

    /**
     * Converts a hex code point to a decimal numeric character reference preceded by a space.
     * Example: "1F600" gives " &#128512;". Null or non-hex input gives "".
     */
    public static String toHtmlEntity(String str) {
        String result;
        try {
            result = "&#" + Long.parseLong(str, 16) + ";";
            result = " " + result;
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    // Arabic characters are rejected in English, Latin letters in Arabic.
    public static boolean isLanguageCompatible(String text) {
        // The language code is read before each check, and LanguageManager.instance is created
        // lazily if it does not exist yet.
        String langCode = AppContextHolder.getLanguageCode();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        if (langCode.equalsIgnoreCase("En")) {
            for (char textChar : text.toCharArray()) {
                if (isArabicChar(textChar)) {
                    return false;
                }
            }
        }
        String currentLangCode = AppContextHolder.getLanguageCode();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        // In Arabic, any ASCII letter a to z in either case rejects the text; languages other than
        // En and Ar accept any text.
        return !currentLangCode.equalsIgnoreCase("Ar") || !text.matches(".*[a-zA-Z].*");
    }

    /**
     * Only the main ARABIC Unicode block counts; the supplement and presentation-form blocks do
     * not.
     */
    private static boolean isArabicChar(char ch) {
        Character.UnicodeBlock arUBLock = Character.UnicodeBlock.ARABIC;
        return arUBLock.equals(Character.UnicodeBlock.of(ch));
    }

    /**
     * For collection products the amount shown is finalcartValue minus finalMinCartValue, with the
     * not-applied message. Otherwise it is finalcartValue plus tax plus orderValue, with the
     * applied message. Example: a collection product with finalcartValue 50 and finalMinCartValue
     * 30 shows 20.
     */
    public static SpannableString buildMinCartMessage(boolean isCollectionProduct, float finalMinCartValue, float orderValue, float finalcartValue, float tax, int colorInt) {

        String messageFormat = PrefManager.getInstance().preferences.getString("MIN_CART_MSG_C_NOT_APPLIED",
                AppStrings.Companion.getInstance(App.appContext).getString(R.string.min_cart_c_not_applied));
        float minCartValue = finalcartValue - finalMinCartValue;
        if (!isCollectionProduct) {
            minCartValue = finalcartValue + tax + orderValue;
            messageFormat = PrefManager.getInstance().preferences.getString("MIN_CART_MSG_C_APPLIED",
                    AppStrings.Companion.getInstance(App.appContext).getString(R.string.min_cart_c_applied));
        }
        String formattedFinalMinCartValue = formatPrice(minCartValue);
        // The formatted amount and the stored currency replace ${minCartValue}, and the same
        // amount-and-currency text is then highlighted in colorInt.
        String message = messageFormat.replace("${minCartValue}",
                String.format("%s %s", formattedFinalMinCartValue, AppComponent.getInstance().currencyHelper.getStoredString()));
        SpannableString ssb = AppUtils2.highlightSubstring(message,
                String.format("%s %s", formattedFinalMinCartValue, AppComponent.getInstance().currencyHelper.getStoredString()),
                colorInt, App.appContext);
        return ssb;

    }

    // The same texts under the names the other screens use.

    public static CharSequence[] getProductDetails(ProductDbDto productDbDto, Customization customization, boolean isAddOns) {
        return buildCustomizedText(productDbDto, customization, isAddOns);
    }

    public static String getDisabledTitle(String serviceType) {
        return getServiceTypeTitle(serviceType);
    }

    public static String buildDisabledTitle(String serviceType) {
        return getServiceTypeTitle(serviceType);
    }

    public static String getDisabledMessage(String serviceType) {
        return getServiceTypeDescription(serviceType);
    }

    public static String buildDisabledMessage(String serviceType) {
        return getServiceTypeDescription(serviceType);
    }

    public static String getOrderNumber(OrderInfo orderInfo, String format) {
        return formatOrderReference(orderInfo, format);
    }

    public static String formatOrderId(OrderInfo orderInfo, String format) {
        return formatOrderReference(orderInfo, format);
    }

    public static SpannableString createRedText(String format, String value) {
        return formatHighlighted(format, value);
    }

    public static SpannableString format(String format, String value) {
        return formatHighlighted(format, value);
    }

    public static SpannableString formatOrderNumber(String format, String value) {
        return formatHighlighted(format, value);
    }

    public static String fromUnicode(String str) {
        return toHtmlEntity(str);
    }

    /**
     * The key products of a menu are stored under: "language#menuId#menuTempId#COUNTRY", the same
     * form as PrefManager's menu cache key.
     */
    public static String buildCacheKey(String language, String menuId) {
        return language + "#" + menuId + "#" + PrefManager.getInstance().getMenuTempId()
                + "#" + PrefManager.getCountrySlug().toUpperCase();
    }

}
