/*
 * Per-country settings bundle: country names and code, currency, phone rules (length, regexes,
 * hint), geofence coordinates, address type configs and nested config objects. It moves between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel each handle all 24
 * fields in one shared order, so adding, removing or reordering a field means changing both
 * methods the same way. Nested objects and lists go through readValue and writeValue, which tag
 * each value with its type, so nulls survive the round trip. Ints go through readInt and writeInt,
 * and strings through readString and writeString.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.sydevan.me.data.model.advance_order_label.AdvanceOrderLabelResponse;
import java.util.List;

public class ContrySpecificValidation implements Parcelable {
    private List<AddressTypeConfig> addressTypeConfigs;
    private AdvanceOrderLabelResponse advanceOrderLabel;
    private String country;
    private CountryConstants countryConstants;
    private List<List<Double>> countryGeoFenceCoords;
    private List<String> countrySchema;
    private String currency;
    private String defaultCCode;
    private int enableKfcareGuestUser;
    private String fullCountryName;
    private GoGreenConfig goGreenConfig;
    private int kfcCareOnOrderPage;
    private int kfcCareOnSideMenu;
    private String kfcareNumberRegex;
    private LtoDealCartItemsLimitExceed ltoDealCartItemsLimitExceed;
    private String ltoDealExpired;
    private LtoDealItemQtyExceed ltoDealItemQtyExceed;
    private String ltoEmptyClickHere;
    private String mobilNumberHint;
    private NotifyOrderStatus notifyOrderStatus;
    private String numberStartWithRegex;
    private int phnLength;
    private String phnRegex;
    private String shortCountryName;

    public ContrySpecificValidation() {
    }

    /**
     * Mirrors writeToParcel field by field. A single read out of place makes every later field
     * take the wrong bytes, or makes a cast fail.
     */
    protected ContrySpecificValidation(Parcel in) {
        addressTypeConfigs = (List) in.readValue(getClass().getClassLoader());
        // The cast succeeds only because writeValue stored this object with its type tag. The
        // class loader lets the Parcel find its class.
        advanceOrderLabel = (AdvanceOrderLabelResponse) in.readValue(getClass().getClassLoader());
        country = in.readString();
        // CountryConstants is Serializable rather than Parcelable, so writeValue stores it through
        // Java serialization, maps included.
        countryConstants = (CountryConstants) in.readValue(getClass().getClassLoader());
        // Rebuilt as nested lists; each inner list holds Double values, and the whole value comes
        // back null if none was written.
        countryGeoFenceCoords = (List) in.readValue(getClass().getClassLoader());
        countrySchema = (List) in.readValue(getClass().getClassLoader());
        currency = in.readString();
        defaultCCode = in.readString();
        // Kept as an int rather than a boolean, like the other int fields read here; the number
        // itself is passed through unchanged.
        enableKfcareGuestUser = in.readInt();
        fullCountryName = in.readString();
        goGreenConfig = (GoGreenConfig) in.readValue(getClass().getClassLoader());
        kfcCareOnOrderPage = in.readInt();
        kfcCareOnSideMenu = in.readInt();
        kfcareNumberRegex = in.readString();
        ltoDealCartItemsLimitExceed = (LtoDealCartItemsLimitExceed) in.readValue(getClass().getClassLoader());
        ltoDealExpired = in.readString();
        ltoDealItemQtyExceed = (LtoDealItemQtyExceed) in.readValue(getClass().getClassLoader());
        ltoEmptyClickHere = in.readString();
        mobilNumberHint = in.readString();
        notifyOrderStatus = (NotifyOrderStatus) in.readValue(getClass().getClassLoader());
        numberStartWithRegex = in.readString();
        phnLength = in.readInt();
        phnRegex = in.readString();
        shortCountryName = in.readString();
    }

    public List<AddressTypeConfig> getAddressTypeConfigs() {
        return addressTypeConfigs;
    }

    public AdvanceOrderLabelResponse getAdvanceOrderLabel() {
        return advanceOrderLabel;
    }

    public String getCountry() {
        return country;
    }

    public CountryConstants getCountryConstants() {
        return countryConstants;
    }

    public List<List<Double>> getCountryGeoFenceCoords() {
        return countryGeoFenceCoords;
    }

    public List<String> getCountrySchema() {
        return countrySchema;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDefaultCCode() {
        return defaultCCode;
    }

    public int getEnableKfcareGuestUser() {
        return enableKfcareGuestUser;
    }

    public String getFullCountryName() {
        return fullCountryName;
    }

    public GoGreenConfig getGoGreenConfig() {
        return goGreenConfig;
    }

    public int getKfcCareOnOrderPage() {
        return kfcCareOnOrderPage;
    }

    public int getKfcCareOnSideMenu() {
        return kfcCareOnSideMenu;
    }

    public String getKfcareNumberRegex() {
        return kfcareNumberRegex;
    }

    public LtoDealCartItemsLimitExceed getLtoDealCartItemsLimitExceed() {
        return ltoDealCartItemsLimitExceed;
    }

    public String getLtoDealExpired() {
        return ltoDealExpired;
    }

    public LtoDealItemQtyExceed getLtoDealItemQtyExceed() {
        return ltoDealItemQtyExceed;
    }

    public String getLtoEmptyClickHere() {
        return ltoEmptyClickHere;
    }

    public String getMobilNumberHint() {
        return mobilNumberHint;
    }

    public NotifyOrderStatus getNotifyOrderStatus() {
        return notifyOrderStatus;
    }

    public String getNumberStartWithRegex() {
        return numberStartWithRegex;
    }

    public int getPhnLength() {
        return phnLength;
    }

    public String getPhnRegex() {
        return phnRegex;
    }

    public String getShortCountryName() {
        return shortCountryName;
    }

    /**
     * The write order here defines the layout the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(addressTypeConfigs);
        dest.writeValue(advanceOrderLabel);
        dest.writeString(country);
        dest.writeValue(countryConstants);
        dest.writeValue(countryGeoFenceCoords);
        dest.writeValue(countrySchema);
        dest.writeString(currency);
        dest.writeString(defaultCCode);
        dest.writeInt(enableKfcareGuestUser);
        dest.writeString(fullCountryName);
        dest.writeValue(goGreenConfig);
        dest.writeInt(kfcCareOnOrderPage);
        dest.writeInt(kfcCareOnSideMenu);
        dest.writeString(kfcareNumberRegex);
        dest.writeValue(ltoDealCartItemsLimitExceed);
        dest.writeString(ltoDealExpired);
        dest.writeValue(ltoDealItemQtyExceed);
        dest.writeString(ltoEmptyClickHere);
        dest.writeString(mobilNumberHint);
        dest.writeValue(notifyOrderStatus);
        dest.writeString(numberStartWithRegex);
        dest.writeInt(phnLength);
        dest.writeString(phnRegex);
        dest.writeString(shortCountryName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field to rebuild objects from a Parcel; newArray only allocates a typed
     * array of nulls.
     */
    public static final Creator<ContrySpecificValidation> CREATOR = new Creator<ContrySpecificValidation>() {
        @Override
        public ContrySpecificValidation createFromParcel(Parcel in) {
            return new ContrySpecificValidation(in);
        }

        @Override
        public ContrySpecificValidation[] newArray(int size) {
            return new ContrySpecificValidation[size];
        }
    };
}
