/*
 * Holds one promotion or coupon, parsed by Gson from the JSON keys given in @SerializedName, and
 * passes it between Android components as a Parcelable. Localized text arrives as English and
 * Arabic field pairs: getRuleName, getShortDesc and getTemsAndConds pick one of each pair by the
 * app language code. equals and hashCode are built on those same getters, so equality follows the
 * current language. getCalculatedDiscountAmount turns discountAmount into a price reduction
 * according to promotionType. The Parcel constructor and writeToParcel must list the fields in the
 * same order with the same encodings, or every field after the first mismatch is read wrongly.
 */
package com.sydevan.me.data.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.CategoryCondition;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.CartTextUtils;
import kotlin.jvm.internal.Intrinsics;
import app.core.common.shared.support.internal.StringUtils;

public class Deal implements Parcelable {

    /**
     * Rebuilds a Deal through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel parcel) {
            return new Deal(parcel);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };
    @Expose
    @SerializedName("couponId")
    private String couponId;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    @Expose
    @SerializedName("promotionType")
    private String promotionType;
    /**
     * Boxed so that null can be told apart from zero. getCalculatedDiscountAmount reads it as a
     * percentage when promotionType is "by_percent" and as a fixed amount otherwise.
     */
    @Expose
    @SerializedName("discountAmount")
    private Float discountAmount;
    @Expose
    @SerializedName("maxDiscountQty")
    private Double maxDiscountQty;
    @Expose
    @SerializedName("usesPerCoupon")
    private Integer usesPerCoupon;
    @Expose
    @SerializedName("usesPerCust")
    private Integer usesPerCust;
    @Expose
    @SerializedName("timesUsed")
    private Integer timesUsed;
    @Expose
    @SerializedName("dateFrom")
    private String dateFrom;
    @Expose
    @SerializedName("dateTo")
    private String dateTo;
    @Expose
    @SerializedName("ruleName")
    private String ruleName;
    @Expose
    @SerializedName("shortDesc")
    private String shortDesc;
    @Expose
    @SerializedName("activeFlag")
    private Integer activeFlag;
    @Expose
    @SerializedName("posId")
    private String posId;
    @Expose
    @SerializedName("maxDiscountAmt")
    private Double maxDiscountAmt;
    @Expose
    @SerializedName("isVisible")
    private Integer isVisible;
    /**
     * Filled from the key "termsAndConds" and carried through the parcel, but getTemsAndConds
     * returns tncAr or tncEn, not this field.
     */
    @Expose
    @SerializedName("termsAndConds")
    private String temsAndConds;
    @Expose
    @SerializedName("tnc_en")
    private String tncEn;
    @Expose
    @SerializedName("tnc_ar")
    private String tncAr;
    @Expose
    @SerializedName("shortDesc_en")
    private String shortDescEn;
    @Expose
    @SerializedName("shortDesc_ar")
    private String shortDescAr;
    @Expose
    @SerializedName("ruleName_en")
    private String ruleNameEn;
    @Expose
    @SerializedName("ruleName_ar")
    private String ruleNameAr;

    /**
     * Has no Gson annotation and is changed only through setViewType; it is still written to and
     * read from the parcel, so it survives that round trip.
     */
    private int viewType;

    /**
     * Primitive, so it reads as 0.0 when the key is absent instead of null.
     */
    @Expose
    @SerializedName("minCartAmt")
    private double minCartAmount;
    /**
     * An int flag rather than a boolean; it is returned as-is by isCouponNameHidden.
     */
    @SerializedName("couponHidden")
    private int couponNameHidden;
    /**
     * Read by both getIsSupriseCoupon and isSupriseCoupon, and written by both setIsSupriseCoupon
     * and setSurpriseCoupon.
     */
    @SerializedName("surpriseCoupon")
    private int isSupriseCoupon;

    @SerializedName("orderType")
    private List<String> orderType;

    @SerializedName("specialInstrns")
    private SpecialInstructions specialInstructions;

    @Expose
    @SerializedName("surpriseMsg")
    private LanguageWiseString surpriseDialogMessage;

    @Expose
    @SerializedName("surpriseImg")
    private String surpriseDialogImage;

    @Expose
    @SerializedName("surpriseItemImg")
    private String surpriseItemImage;

    @Expose
    @SerializedName("surpriseTitle")
    private LanguageWiseString surpriseDialogTitle;

    @Expose
    @SerializedName("condition")
    private List<CategoryCondition> condition;
    @Expose
    @SerializedName("couponType")
    private String couponType;
    @Expose
    @SerializedName("baseCoupon")
    private String baseCoupon;
    @Expose
    @SerializedName("cardType")
    private String cardType;
    @Expose
    @SerializedName("paymentMethod")
    private int paymentMethod;
    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    /**
     * Starts at -1, so a Deal made with the no-argument constructor keeps -1 until
     * setLapseCouponType or JSON gives a value, which keeps "not set" distinct from 0.
     */
    @Expose
    @SerializedName("lapseCouponType")
    private int lapseCouponType = -1;
    @Expose
    @SerializedName("segmentName")
    private String segmentName;

    @SerializedName("loyaltyStatus")
    private int loyaltyStatus;

    /**
     * Reads in exactly the order writeToParcel writes. Each nullable boxed number is preceded by a
     * presence byte: 0 means null, anything else means a value follows. isSupriseCoupon,
     * lapseCouponType, categoryId, segmentName, baseCoupon and loyaltyStatus are read last.
     */
    public Deal(Parcel in) {
        couponId = in.readString();
        couponCode = in.readString();
        promotionType = in.readString();
        if (in.readByte() == 0) {
            discountAmount = null;
        } else {
            discountAmount = in.readFloat();
        }
        if (in.readByte() == 0) {
            maxDiscountQty = null;
        } else {
            maxDiscountQty = in.readDouble();
        }
        if (in.readByte() == 0) {
            usesPerCoupon = null;
        } else {
            usesPerCoupon = in.readInt();
        }
        if (in.readByte() == 0) {
            usesPerCust = null;
        } else {
            usesPerCust = in.readInt();
        }
        if (in.readByte() == 0) {
            timesUsed = null;
        } else {
            timesUsed = in.readInt();
        }
        dateFrom = in.readString();
        dateTo = in.readString();
        ruleName = in.readString();
        shortDesc = in.readString();
        if (in.readByte() == 0) {
            activeFlag = null;
        } else {
            activeFlag = in.readInt();
        }
        posId = in.readString();
        if (in.readByte() == 0) {
            maxDiscountAmt = null;
        } else {
            maxDiscountAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            isVisible = null;
        } else {
            isVisible = in.readInt();
        }
        temsAndConds = in.readString();
        tncEn = in.readString();
        tncAr = in.readString();
        shortDescEn = in.readString();
        shortDescAr = in.readString();
        ruleNameEn = in.readString();
        ruleNameAr = in.readString();
        // The primitive fields from here on are read without a presence byte, because
        // writeToParcel always writes a value for them.
        viewType = in.readInt();
        minCartAmount = in.readDouble();
        couponNameHidden = in.readInt();
        // Returns null when writeToParcel wrote a null list, so orderType can come back as null.
        orderType = in.createStringArrayList();
        // Uses the class loader of the concrete type so the nested Parcelable can be rebuilt; a
        // null written by writeParcelable comes back as null.
        specialInstructions = in.readParcelable(SpecialInstructions.class.getClassLoader());
        surpriseDialogMessage = in.readParcelable(LanguageWiseString.class.getClassLoader());
        surpriseDialogImage = in.readString();
        surpriseItemImage = in.readString();
        surpriseDialogTitle = in.readParcelable(LanguageWiseString.class.getClassLoader());
        // Rebuilds each element through CategoryCondition.CREATOR, matching the writeTypedList
        // call in writeToParcel.
        condition = in.createTypedArrayList(CategoryCondition.CREATOR);
        couponType = in.readString();
        cardType = in.readString();
        paymentMethod = in.readInt();
        isSupriseCoupon = in.readInt();
        lapseCouponType = in.readInt();
        categoryId = in.readInt();
        segmentName = in.readString();
        baseCoupon = in.readString();
        loyaltyStatus = in.readInt();
    }

    /**
     * Used when a Deal is built by hand and available to Gson; field initializers such as
     * lapseCouponType = -1 run here.
     */
    public Deal() {

    }

    public Integer getActiveFlag() {
        return activeFlag;
    }

    public String getBaseCoupon() {
        return baseCoupon;
    }

    /**
     * Returns the reduction for one item price: a percentage of itemPrice for "by_percent" deals,
     * otherwise the stored discountAmount unchanged. In the percentage case, discountAmount and
     * itemPrice are unboxed, so both must be non-null.
     */
    public Float getCalculatedDiscountAmount(Float itemPrice) {
        // The match ignores case, so "BY_PERCENT" also takes the percentage branch; any other
        // promotionType, or one CartTextUtils.isEmpty treats as empty, falls to the fixed amount.
        if (!CartTextUtils.isEmpty(this.promotionType) && this.promotionType.equalsIgnoreCase("by_percent")) {
            // Example: discountAmount 15 and itemPrice 40 give 15 * 40 / 100 = 6.0.
            return this.discountAmount * (itemPrice) / 100f;
        } else return this.discountAmount;
    }

    public String getCardType() {
        return cardType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<CategoryCondition> getCondition() {
        return condition;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public Float getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Returns the same field as isSupriseCoupon().
     */
    public int getIsSupriseCoupon() {
        return this.isSupriseCoupon;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public int getLapseCouponType() {
        return lapseCouponType;
    }

    public int getLoyaltyStatus() {
        return loyaltyStatus;
    }

    public Double getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public Double getMaxDiscountQty() {
        return maxDiscountQty;
    }

    public double getMinCartAmount() {
        return minCartAmount;
    }

    public List<String> getOrderType() {
        return orderType;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public String getPosId() {
        return posId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    /**
     * Returns the Arabic or English rule name by the app language; the plain ruleName field set by
     * setRuleName is never returned here.
     */
    public String getRuleName() {

        // The language code must be non-null, since equalsIgnoreCase is called on it below.
        String language=AppContextHolder.getLanguageCode();
        // Ensures AppSettings.instance exists before the language branch runs.
        if(AppSettings.instance==null){
            AppSettings.instance= new AppSettings();
        }
        // Throws Kotlin's uninitialized-property exception if the instance is still null after the
        // step above.
        if(AppSettings.instance==null){
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // Only a code equal to "Ar", ignoring case, selects Arabic; every other code, including an
        // unknown one, gets the English text.
        if(language.equalsIgnoreCase("Ar")){
            return ruleNameAr;
        }
        else{
            return ruleNameEn;
        }
    }

    public String getRuleNameAr() {
        return ruleNameAr;
    }

    public void setRuleNameAr(String ruleNameAr) {
        this.ruleNameAr = ruleNameAr;
    }

    public String getRuleNameEn() {
        return ruleNameEn;
    }

    public void setRuleNameEn(String ruleNameEn) {
        this.ruleNameEn = ruleNameEn;
    }

    public String getSegmentName() {
        return segmentName;
    }

    /**
     * Same language choice as getRuleName, between shortDescAr and shortDescEn; the plain
     * shortDesc field is not returned.
     */
    public String getShortDesc() {

        // Must be non-null, as in getRuleName.
        String language=AppContextHolder.getLanguageCode();
        if(AppSettings.instance==null){
            AppSettings.instance= new AppSettings();
        }
        if(AppSettings.instance==null){
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        if(language.equalsIgnoreCase("Ar")){
            return shortDescAr;
        }
        else{
            return shortDescEn;
        }
    }

    public String getShortDescAr() {
        return shortDescAr;
    }

    public String getShortDescEn() {
        return shortDescEn;
    }

    public SpecialInstructions getSpecialInstructions() {
        return this.specialInstructions;
    }

    public String getSurpriseDialogImage() {
        return surpriseDialogImage;
    }

    public LanguageWiseString getSurpriseDialogMessage() {
        return this.surpriseDialogMessage;
    }

    public LanguageWiseString getSurpriseDialogTitle() {
        return this.surpriseDialogTitle;
    }

    public String getSurpriseItemImage() {
        return surpriseItemImage;
    }

    /**
     * Same language choice as getRuleName, returning tncAr or tncEn rather than the temsAndConds
     * field.
     */
    public String getTemsAndConds() {

        // Must be non-null, as in getRuleName.
        String language=AppContextHolder.getLanguageCode();
        if(AppSettings.instance==null){
            AppSettings.instance= new AppSettings();
        }
        if(AppSettings.instance==null){
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        if(language.equalsIgnoreCase("Ar")){
            return tncAr;
        }
        else{
            return tncEn;
        }

    }

    public Integer getTimesUsed() {
        return timesUsed;
    }

    public String getTncAr() {
        return tncAr;
    }

    public void setTncAr(String tncAr) {
        this.tncAr = tncAr;
    }

    public String getTncEn() {
        return tncEn;
    }

    public void setTncEn(String tncEn) {
        this.tncEn = tncEn;
    }

    public Integer getUsesPerCoupon() {
        return usesPerCoupon;
    }

    public Integer getUsesPerCust() {
        return usesPerCust;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Hashes the same three values that equals compares, each passed through foldCase so that
     * values differing only in letter case hash alike. Because shortDesc and ruleName depend on
     * the app language, the hash changes when the language changes, so keep the language fixed
     * while deals are held in hash-based collections.
     */
    @Override
    public int hashCode() {
        // Objects.hash accepts null elements, so a null coupon id or text gives a valid hash.
        return Objects.hash(foldCase(getCouponId()), foldCase(getShortDesc()), foldCase(getRuleName()));
    }

    /**
     * Returns the raw int flag, not a boolean, despite the "is" prefix.
     */
    public int isCouponNameHidden() {
        return couponNameHidden;
    }

    /**
     * Returns the same field as getIsSupriseCoupon().
     */
    public int isSupriseCoupon() {
        return this.isSupriseCoupon;
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setBaseCoupon(String baseCoupon) {
        this.baseCoupon = baseCoupon;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCondition(List<CategoryCondition> condition) {
        this.condition = condition;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponNameHidden(int couponNameHidden) {
        this.couponNameHidden = couponNameHidden;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setDiscountAmount(Float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setIsSupriseCoupon(int isSupriseCoupon) {
        this.isSupriseCoupon = isSupriseCoupon;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public void setLapseCouponType(int lapseCouponType) {
        this.lapseCouponType = lapseCouponType;
    }

    public void setLoyaltyStatus(int loyaltyStatus) {
        this.loyaltyStatus = loyaltyStatus;
    }

    public void setMaxDiscountAmt(Double maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    public void setMaxDiscountQty(Double maxDiscountQty) {
        this.maxDiscountQty = maxDiscountQty;
    }

    public void setMinCartAmount(double minCartAmount) {
        this.minCartAmount = minCartAmount;
    }

    public void setOrderType(List<String> orderType) {
        this.orderType = orderType;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setShortDescAr(String shortDescAr) {
        this.shortDescAr = shortDescAr;
    }

    public void setShortDescEn(String shortDescEn) {
        this.shortDescEn = shortDescEn;
    }

    public void setSpecialInstructions(SpecialInstructions specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    /**
     * Sets the same field as setIsSupriseCoupon.
     */
    public void setSurpriseCoupon(int isSupriseCoupon) {
        this.isSupriseCoupon = isSupriseCoupon;
    }

    public void setSurpriseDialogImage(String surpriseDialogImage) {
        this.surpriseDialogImage = surpriseDialogImage;
    }

    public void setSurpriseDialogMessage(LanguageWiseString surpriseDialogMessage) {
        this.surpriseDialogMessage = surpriseDialogMessage;
    }

    public void setSurpriseDialogTitle(LanguageWiseString surpriseDialogTitle) {
        this.surpriseDialogTitle = surpriseDialogTitle;
    }

    public void setSurpriseItemImage(String surpriseItemImage) {
        this.surpriseItemImage = surpriseItemImage;
    }

    public void setTemsAndConds(String temsAndConds) {
        this.temsAndConds = temsAndConds;
    }

    public void setTimesUsed(Integer timesUsed) {
        this.timesUsed = timesUsed;
    }

    public void setUsesPerCoupon(Integer usesPerCoupon) {
        this.usesPerCoupon = usesPerCoupon;
    }

    public void setUsesPerCust(Integer usesPerCust) {
        this.usesPerCust = usesPerCust;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them; any field added,
     * removed or reordered here must change in the same way there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(couponId);
        parcel.writeString(couponCode);
        parcel.writeString(promotionType);
        // Nullable boxed numbers get a presence byte, 0 for null and 1 followed by the value, so
        // null survives the round trip instead of causing an unboxing error.
        if (discountAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(discountAmount);
        }
        if (maxDiscountQty == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(maxDiscountQty);
        }
        if (usesPerCoupon == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(usesPerCoupon);
        }
        if (usesPerCust == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(usesPerCust);
        }
        if (timesUsed == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(timesUsed);
        }
        parcel.writeString(dateFrom);
        parcel.writeString(dateTo);
        parcel.writeString(ruleName);
        parcel.writeString(shortDesc);
        if (activeFlag == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(activeFlag);
        }
        parcel.writeString(posId);
        if (maxDiscountAmt == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(maxDiscountAmt);
        }
        if (isVisible == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isVisible);
        }
        parcel.writeString(temsAndConds);
        parcel.writeString(tncEn);
        parcel.writeString(tncAr);
        parcel.writeString(shortDescEn);
        parcel.writeString(shortDescAr);
        parcel.writeString(ruleNameEn);
        parcel.writeString(ruleNameAr);
        // Primitives are written directly, with no presence byte.
        parcel.writeInt(viewType);
        parcel.writeDouble(minCartAmount);
        parcel.writeInt(couponNameHidden);
        // A null list is written so that createStringArrayList gives back null.
        parcel.writeStringList(orderType);
        // The flag 0 writes the nested object plainly; null is allowed and comes back as null.
        parcel.writeParcelable(specialInstructions, 0);
        parcel.writeParcelable(surpriseDialogMessage, 0);
        parcel.writeString(surpriseDialogImage);
        parcel.writeString(surpriseItemImage);
        parcel.writeParcelable(surpriseDialogTitle, 0);
        // Writes each CategoryCondition through its own writeToParcel; the reader uses
        // CategoryCondition.CREATOR.
        parcel.writeTypedList(condition);
        parcel.writeString(couponType);
        parcel.writeString(cardType);
        parcel.writeInt(paymentMethod);
        // These last six values must stay in the order isSupriseCoupon, lapseCouponType,
        // categoryId, segmentName, baseCoupon, loyaltyStatus to match the reader.
        parcel.writeInt(isSupriseCoupon);
        parcel.writeInt(lapseCouponType);
        parcel.writeInt(categoryId);
        parcel.writeString(segmentName);
        parcel.writeString(baseCoupon);
        parcel.writeInt(loyaltyStatus);
    }

    /**
     * Maps each char to a single case form for hashCode; returns null for null input so
     * Objects.hash still gets a value.
     */
    private static String foldCase(String s) {
        if (s == null) return null;
        // Works char by char on a copy, so the result always has the same length as the input.
        char[] chars = s.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            // Going through upper case first sends letters with more than one lower-case form to
            // the same char; for example "SAVE10" and "save10" both become "save10".
            chars[k] = Character.toLowerCase(Character.toUpperCase(chars[k]));
        }
        return new String(chars);
    }

    /**
     * Two deals are equal when couponId, the language-specific shortDesc and the language-specific
     * ruleName match, ignoring case. Two nulls match, while a null against a value yields false.
     * The result follows the current app language.
     */
    @Override
    public boolean equals(Object o){
        if(this== o)return true;
        if(!(o instanceof Deal))return false;

        Deal other=(Deal) o;

        // Uses the language-aware getters, so two deals equal in one language may differ in
        // another; hashCode folds the same three values.
        return StringUtils.isEqual(this.getCouponId(), other.getCouponId(), true) && StringUtils.isEqual(this.getShortDesc(), other.getShortDesc(), true) && StringUtils.isEqual(this.getRuleName(), other.getRuleName(), true);
    }

}
