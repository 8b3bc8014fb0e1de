/*
 * Carries one menu product, holding its prices, images, options and ids plus four string keys that
 * link it to its language, menu, template, category and country, and moves between Android
 * components as a Parcelable. setAllRelationId builds those keys from the current fields, so it
 * has to run after language, menuId, menuTempId, country, catId and id are set, and later setter
 * calls do not refresh them. The parcel constructor and writeToParcel must handle the fields in
 * the same order. compareTo sorts products by position.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.homeresponse.DisplayDay;
import java.util.List;

public class ProductDbDto implements Parcelable, Cloneable, Comparable<ProductDbDto> {
    private long associative;
    /**
     * Lists are held by reference: setters store the caller's list and getters return it, so a
     * change made through either side shows up in this product.
     */
    private List<BundleProductOptions> bundleProductOptions;
    private int catId;
    private List<ConfigurableProductOption> configurableProductOptions;
    private String country;
    /**
     * Typed as Object, so whatever value it holds goes through Parcel.writeValue, must be a type
     * Parcel can marshal, and otherwise makes writing the parcel throw at runtime.
     */
    private Object customizationData;
    private String description;
    /**
     * Kept as an unparsed String, unlike the float prices below.
     */
    private String discountPercentage;
    private DisplayDay displayDay;
    /**
     * Prices are floats and carry binary rounding, so 0.1 is held as about 0.100000001 and sums of
     * prices can drift by small amounts.
     */
    private float finalPrice;
    private int id;
    private String image;
    private String imageSmall;
    private String imageThumbnail;
    private int inSide;
    private int isDiscountItem;
    private long isFromLocalDb;
    private List<Item> itemsList;
    /**
     * The four lang keys are normally produced by setAllRelationId, but each also has its own
     * setter, which overwrites the key without checking that it still matches the other fields.
     */
    private String langMenuId;
    private String langMenuIdCatId;
    private String langMenuIdCatIdProductId;
    private String langMenuIdProductId;
    private String language;
    private int limitedOffer;
    private int menuId;
    private int menuTempId;
    private List<String> metaKeyword;
    private String name;
    private String originalTypeId;
    private float orignalPrice;
    /**
     * The sort key used by compareTo.
     */
    private long position;
    private long promoId;
    private int qty;
    private int sdmId;
    private int searchFilterWeight;
    private int selectedItem;
    private float sellingPrice;
    private ProductServices services;
    private int sku;
    private float specialPrice;
    private int spicyOutConfig;
    private float strikeOutPrice;
    private long taxClassId;
    /**
     * to has a getter but no setter; in this class it gets a value only from the parcel
     * constructor.
     */
    private String to;
    private String typeId;
    private long viewIdentifier;
    private long virtualGroup;
    private long visibility;

    /**
     * Leaves every field at its default (null references, zero numbers), so the lang keys stay
     * null until setAllRelationId runs.
     */
    public ProductDbDto() {
    }

    /**
     * Reads all 48 fields in the alphabetical order writeToParcel writes them. Adding, removing or
     * moving a field on one side only shifts every later read onto the wrong data, which can throw
     * or yield wrong values.
     */
    protected ProductDbDto(Parcel in) {
        associative = in.readLong();
        bundleProductOptions = (List) in.readValue(getClass().getClassLoader());
        catId = in.readInt();
        configurableProductOptions = (List) in.readValue(getClass().getClassLoader());
        country = in.readString();
        customizationData = (Object) in.readValue(getClass().getClassLoader());
        description = in.readString();
        discountPercentage = in.readString();
        // Values read back through readValue are loaded with this class's class loader, which must
        // be able to load DisplayDay, ProductServices and the list element classes.
        displayDay = (DisplayDay) in.readValue(getClass().getClassLoader());
        finalPrice = in.readFloat();
        id = in.readInt();
        image = in.readString();
        imageSmall = in.readString();
        imageThumbnail = in.readString();
        inSide = in.readInt();
        isDiscountItem = in.readInt();
        isFromLocalDb = in.readLong();
        itemsList = (List) in.readValue(getClass().getClassLoader());
        langMenuId = in.readString();
        langMenuIdCatId = in.readString();
        langMenuIdCatIdProductId = in.readString();
        langMenuIdProductId = in.readString();
        language = in.readString();
        limitedOffer = in.readInt();
        menuId = in.readInt();
        menuTempId = in.readInt();
        metaKeyword = (List) in.readValue(getClass().getClassLoader());
        name = in.readString();
        originalTypeId = in.readString();
        orignalPrice = in.readFloat();
        position = in.readLong();
        promoId = in.readLong();
        qty = in.readInt();
        sdmId = in.readInt();
        searchFilterWeight = in.readInt();
        selectedItem = in.readInt();
        sellingPrice = in.readFloat();
        services = (ProductServices) in.readValue(getClass().getClassLoader());
        sku = in.readInt();
        specialPrice = in.readFloat();
        spicyOutConfig = in.readInt();
        strikeOutPrice = in.readFloat();
        taxClassId = in.readLong();
        to = in.readString();
        typeId = in.readString();
        viewIdentifier = in.readLong();
        virtualGroup = in.readLong();
        visibility = in.readLong();
    }

    /**
     * Sets the keys the menu tables join on, from the language, menu, template, country, category
     * and product id: language#menuId#menuTempId#COUNTRY, then #id appended; the category key is
     * built as CategoryDbDto builds it, language#menuId#menuTempId#catId#country.
     */
    public void setAllRelationId() {
        // With language en, menuId 12, menuTempId 3 and country ae this gives en#12#3#AE. A null
        // country leaves an empty last segment (en#12#3#), and a null language is written as the
        // text null.
        langMenuId = language + "#" + menuId + "#" + menuTempId + "#" + (country == null ? "" : country.toUpperCase());
        // Uses country as given, without upper-casing, so catId 7 gives en#12#3#7#ae; a null
        // country is appended as the text null.
        langMenuIdCatId = language + "#" + menuId + "#" + menuTempId + "#" + catId + "#" + country;
        // Built from langMenuId above, so it must come after that line; product id 101 gives
        // en#12#3#AE#101.
        langMenuIdProductId = langMenuId + "#" + id;
        // Likewise built from langMenuIdCatId, giving en#12#3#7#ae#101 for the same values.
        langMenuIdCatIdProductId = langMenuIdCatId + "#" + id;
    }

    public long getAssociative() {
        return associative;
    }

    public List<BundleProductOptions> getBundleProductOptions() {
        return bundleProductOptions;
    }

    public int getCatId() {
        return catId;
    }

    public List<ConfigurableProductOption> getConfigurableProductOptions() {
        return configurableProductOptions;
    }

    public String getCountry() {
        return country;
    }

    public Object getCustomizationData() {
        return customizationData;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public DisplayDay getDisplayDay() {
        return displayDay;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public int getInSide() {
        return inSide;
    }

    public int getIsDiscountItem() {
        return isDiscountItem;
    }

    public long getIsFromLocalDb() {
        return isFromLocalDb;
    }

    public List<Item> getItemsList() {
        return itemsList;
    }

    public String getLangMenuId() {
        return langMenuId;
    }

    public String getLangMenuIdCatId() {
        return langMenuIdCatId;
    }

    public String getLangMenuIdCatIdProductId() {
        return langMenuIdCatIdProductId;
    }

    public String getLangMenuIdProductId() {
        return langMenuIdProductId;
    }

    public String getLanguage() {
        return language;
    }

    public int getLimitedOffer() {
        return limitedOffer;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public List<String> getMetaKeyword() {
        return metaKeyword;
    }

    public String getName() {
        return name;
    }

    public String getOriginalTypeId() {
        return originalTypeId;
    }

    public float getOrignalPrice() {
        return orignalPrice;
    }

    public long getPosition() {
        return position;
    }

    public long getPromoId() {
        return promoId;
    }

    public int getQty() {
        return qty;
    }

    public int getSdmId() {
        return sdmId;
    }

    public int getSearchFilterWeight() {
        return searchFilterWeight;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public ProductServices getServices() {
        return services;
    }

    public int getSku() {
        return sku;
    }

    public float getSpecialPrice() {
        return specialPrice;
    }

    public int getSpicyOutConfig() {
        return spicyOutConfig;
    }

    public float getStrikeOutPrice() {
        return strikeOutPrice;
    }

    public long getTaxClassId() {
        return taxClassId;
    }

    public String getTo() {
        return to;
    }

    public String getTypeId() {
        return typeId;
    }

    public long getViewIdentifier() {
        return viewIdentifier;
    }

    public long getVirtualGroup() {
        return virtualGroup;
    }

    public long getVisibility() {
        return visibility;
    }

    public void setAssociative(long associative) {
        this.associative = associative;
    }

    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptions) {
        this.configurableProductOptions = configurableProductOptions;
    }

    /**
     * Country is stored as given; of the keys, only langMenuId upper-cases it.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDisplayDay(DisplayDay displayDay) {
        this.displayDay = displayDay;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    public void setInSide(int inSide) {
        this.inSide = inSide;
    }

    public void setIsDiscountItem(int isDiscountItem) {
        this.isDiscountItem = isDiscountItem;
    }

    public void setIsFromLocalDb(long isFromLocalDb) {
        this.isFromLocalDb = isFromLocalDb;
    }

    public void setItemsList(List<Item> itemsList) {
        this.itemsList = itemsList;
    }

    public void setLangMenuId(String langMenuId) {
        this.langMenuId = langMenuId;
    }

    public void setLangMenuIdCatId(String langMenuIdCatId) {
        this.langMenuIdCatId = langMenuIdCatId;
    }

    public void setLangMenuIdCatIdProductId(String langMenuIdCatIdProductId) {
        this.langMenuIdCatIdProductId = langMenuIdCatIdProductId;
    }

    public void setLangMenuIdProductId(String langMenuIdProductId) {
        this.langMenuIdProductId = langMenuIdProductId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLimitedOffer(int limitedOffer) {
        this.limitedOffer = limitedOffer;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public void setMetaKeyword(List<String> metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalTypeId(String originalTypeId) {
        this.originalTypeId = originalTypeId;
    }

    public void setOrignalPrice(float orignalPrice) {
        this.orignalPrice = orignalPrice;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    /**
     * Like the other setters, this one stores the value with no range check, so a negative qty or
     * price is kept as is.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSdmId(int sdmId) {
        this.sdmId = sdmId;
    }

    public void setSearchFilterWeight(int searchFilterWeight) {
        this.searchFilterWeight = searchFilterWeight;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setServices(ProductServices services) {
        this.services = services;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setSpecialPrice(float specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setSpicyOutConfig(int spicyOutConfig) {
        this.spicyOutConfig = spicyOutConfig;
    }

    public void setStrikeOutPrice(float strikeOutPrice) {
        this.strikeOutPrice = strikeOutPrice;
    }

    public void setTaxClassId(long taxClassId) {
        this.taxClassId = taxClassId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setViewIdentifier(long viewIdentifier) {
        this.viewIdentifier = viewIdentifier;
    }

    public void setVirtualGroup(long virtualGroup) {
        this.virtualGroup = virtualGroup;
    }

    public void setVisibility(long visibility) {
        this.visibility = visibility;
    }

    /**
     * Object.clone copies fields one by one, so the copy shares bundleProductOptions,
     * configurableProductOptions, itemsList, metaKeyword, displayDay, services and
     * customizationData with the original, and changing one of those through either object changes
     * both. Because the class implements Cloneable, CloneNotSupportedException is not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Orders by position ascending, and Long.compare avoids the overflow a subtraction could hit.
     * Positions 2 and 5 give a negative result, so 2 sorts first; equal positions give 0, so a
     * sorted set or map using this order keeps only one of those products.
     */
    @Override
    public int compareTo(ProductDbDto other) {
        return Long.compare(position, other.position);
    }

    /**
     * writeValue accepts only types Parcel can marshal, such as Parcelable, Serializable, List,
     * Map and boxed primitives. Any other type in a list element, displayDay, services or
     * customizationData makes this call throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(associative);
        // A null list or object is written as a null marker and read back as null.
        dest.writeValue(bundleProductOptions);
        dest.writeInt(catId);
        dest.writeValue(configurableProductOptions);
        // writeString accepts null, and readString in the parcel constructor returns it as null.
        dest.writeString(country);
        dest.writeValue(customizationData);
        dest.writeString(description);
        dest.writeString(discountPercentage);
        dest.writeValue(displayDay);
        dest.writeFloat(finalPrice);
        dest.writeInt(id);
        dest.writeString(image);
        dest.writeString(imageSmall);
        dest.writeString(imageThumbnail);
        dest.writeInt(inSide);
        dest.writeInt(isDiscountItem);
        dest.writeLong(isFromLocalDb);
        dest.writeValue(itemsList);
        dest.writeString(langMenuId);
        dest.writeString(langMenuIdCatId);
        dest.writeString(langMenuIdCatIdProductId);
        dest.writeString(langMenuIdProductId);
        dest.writeString(language);
        dest.writeInt(limitedOffer);
        dest.writeInt(menuId);
        dest.writeInt(menuTempId);
        dest.writeValue(metaKeyword);
        dest.writeString(name);
        dest.writeString(originalTypeId);
        dest.writeFloat(orignalPrice);
        // position travels with the product, so a parceled copy sorts the same way as the
        // original.
        dest.writeLong(position);
        dest.writeLong(promoId);
        dest.writeInt(qty);
        dest.writeInt(sdmId);
        dest.writeInt(searchFilterWeight);
        dest.writeInt(selectedItem);
        dest.writeFloat(sellingPrice);
        dest.writeValue(services);
        dest.writeInt(sku);
        dest.writeFloat(specialPrice);
        dest.writeInt(spicyOutConfig);
        dest.writeFloat(strikeOutPrice);
        dest.writeLong(taxClassId);
        dest.writeString(to);
        dest.writeString(typeId);
        dest.writeLong(viewIdentifier);
        dest.writeLong(virtualGroup);
        dest.writeLong(visibility);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild the object,
     * and uses newArray to create typed arrays for parceled arrays of products.
     */
    public static final Creator<ProductDbDto> CREATOR = new Creator<ProductDbDto>() {
        @Override
        public ProductDbDto createFromParcel(Parcel in) {
            return new ProductDbDto(in);
        }

        @Override
        public ProductDbDto[] newArray(int size) {
            return new ProductDbDto[size];
        }
    };
}
