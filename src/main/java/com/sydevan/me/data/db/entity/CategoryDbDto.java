/*
 * CategoryDbDto holds one menu category with its products, filled from JSON by Gson and passed
 * between Android components as a Parcelable. The product list is kept twice: the raw list as
 * received, and a lazily built copy sorted by the products' natural order, which the getter
 * returns and the setter discards. setLangMenuId also derives a composite key from language, menu,
 * template, category id and country. Categories order among themselves by position.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CategoryDbDto implements Comparable<CategoryDbDto>, Parcelable {

    public static final Creator<CategoryDbDto> CREATOR = new Creator<CategoryDbDto>() {
        @Override
        public CategoryDbDto createFromParcel(Parcel in) {
            return new CategoryDbDto(in);
        }

        @Override
        public CategoryDbDto[] newArray(int size) {
            return new CategoryDbDto[size];
        }
    };
    /**
     * langMenuId, langMenuIdCatId, the sorted copy and categoryTableMenuId have no Gson
     * annotations; langMenuIdCatId is derived in setLangMenuId.
     */
    private String langMenuId;
    private String langMenuIdCatId;
    @Expose
    @SerializedName("products")
    private List<ProductDbDto> productDbDtoList = null;
    /**
     * Sorted cache of productDbDtoList; it stays null until the first getProductDbDtoList call and
     * is reset by setProductDbDtoList.
     */
    private List<ProductDbDto> tempProductDbDtoList;
    private int categoryTableMenuId;
    @Expose
    @SerializedName("id")
    private int catId;
    @Expose
    @SerializedName("position")
    private int position;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("menuId")
    private int menuId;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("isHidden")
    private String isHidden;
    @SerializedName("categoryCode")
    private String categoryCode;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("menuTempId")
    private int menuTempId;

    public CategoryDbDto() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, including both lists; a list written as
     * null comes back as null from createTypedArrayList.
     */
    public CategoryDbDto(Parcel in) {
        langMenuId = in.readString();
        langMenuIdCatId = in.readString();
        tempProductDbDtoList = in.createTypedArrayList(ProductDbDto.CREATOR);
        categoryTableMenuId = in.readInt();
        catId = in.readInt();
        position = in.readInt();
        name = in.readString();
        productDbDtoList = in.createTypedArrayList(ProductDbDto.CREATOR);
        menuId = in.readInt();
        language = in.readString();
        isHidden = in.readString();
        categoryCode = in.readString();
        country = in.readString();
        menuTempId = in.readInt();
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public String getLangMenuIdCatId() {
        return langMenuIdCatId;
    }

    public void setLangMenuIdCatId(String langMenuIdCatId) {
        this.langMenuIdCatId = langMenuIdCatId;
    }

    public int getCategoryTableMenuId() {
        return categoryTableMenuId;
    }

    public void setCategoryTableMenuId(int categoryTableMenuId) {
        this.categoryTableMenuId = categoryTableMenuId;
    }

    public String getLangMenuId() {
        return langMenuId;
    }

    /**
     * Also rebuilds langMenuIdCatId from the current language, menuId, menuTempId, catId and
     * country joined by '#', so those must be set first. For example, language en, menuId 3,
     * menuTempId 7, catId 12 and country AE give en#3#7#12#AE. A null string is appended as the
     * text null, later changes to those fields do not refresh the key, and the langMenuId argument
     * itself is not part of the key.
     */
    public void setLangMenuId(String langMenuId) {
        this.langMenuId = langMenuId;
        langMenuIdCatId = new StringBuilder().
                append(language).append("#").
                append(menuId).append("#").
                append(menuTempId).append("#").
                append(catId).append("#").
                append(country).toString();
    }


    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ProductDbDto> getProductDbDtoList() {
        // Builds the sorted copy once from a snapshot of productDbDtoList and returns that same
        // list afterwards, so edits to the raw list after the first call are not seen. It returns
        // null while no list is set. Callers share the returned list, so sorting or changing it
        // alters the cache.
        if (tempProductDbDtoList == null && productDbDtoList != null) {
            tempProductDbDtoList = new ArrayList<>(productDbDtoList);
            Collections.sort(tempProductDbDtoList);
        }
        return tempProductDbDtoList;
    }

    public void setProductDbDtoList(List<ProductDbDto> productDbDtoList) {
        this.productDbDtoList = productDbDtoList;
        this.tempProductDbDtoList = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(CategoryDbDto categoryDbDto) {
        // Orders categories by ascending position using subtraction: position 2 against 5 gives
        // -3, so the first sorts before the second.
        return this.position - categoryDbDto.getPosition();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(langMenuId);
        dest.writeString(langMenuIdCatId);
        dest.writeTypedList(tempProductDbDtoList);
        dest.writeInt(categoryTableMenuId);
        dest.writeInt(catId);
        dest.writeInt(position);
        dest.writeString(name);
        dest.writeTypedList(productDbDtoList);
        dest.writeInt(menuId);
        dest.writeString(language);
        dest.writeString(isHidden);
        dest.writeString(categoryCode);
        dest.writeString(country);
        dest.writeInt(menuTempId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CategoryDbDto)) return false;
        CategoryDbDto that = (CategoryDbDto) obj;
        return catId == that.catId &&
                categoryTableMenuId == that.categoryTableMenuId &&
                Objects.equals(langMenuIdCatId, that.langMenuIdCatId) &&
                Objects.equals(langMenuId, that.langMenuId) &&
                Objects.equals(language, that.language) &&
                Objects.equals(name, that.name) &&
                menuId == that.menuId && position == that.position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(catId, categoryTableMenuId, langMenuIdCatId, langMenuId, language,
                name, menuId, position);
    }
}
