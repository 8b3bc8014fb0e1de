/*
 * Describes one store's menu as received from JSON: identifiers, currency, language, timestamps
 * and its categories. Most fields are mapped by Gson annotations, while isFromConfig, langMenuId
 * and tempCategories carry no annotations. getCategories returns a sorted copy of the categories,
 * built on first use and cached. setCategories clears that cache so the next read sorts the new
 * list.
 */
package com.sydevan.me.data.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreMenuDbDto {
    @Expose
    @SerializedName("categories")
    private List<CategoryDbDto> categories = null;

    @Expose
    @SerializedName("conceptId")
    private int conceptId;

    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("etag")
    private String etag;

    private boolean isFromConfig;

    private String langMenuId;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("lastModified")
    private String lastModified;

    @Expose
    @SerializedName("menuId")
    private int menuId;

    @Expose
    @SerializedName("menuTempId")
    private int menuTempId;

    @Expose
    @SerializedName("promoId")
    private int promoId;

    @Expose
    @SerializedName("sdmId")
    private int sdmId;

    @Expose
    @SerializedName("sku")
    private int sku;

    /**
     * The JSON key "id" lands in storeId.
     */
    @Expose
    @SerializedName("id")
    private int storeId;


    /**
     * Sorted cache built by getCategories. Null means it has not been built yet or there was
     * nothing to sort.
     */
    private List<CategoryDbDto> tempCategories;

    @Expose
    @SerializedName("updatedAt")
    private long updatedAt;

    @SerializedName("version")
    private String version;

    /**
     * Sorts a copy using CategoryDbDto's natural ordering, so categories keeps its JSON order.
     * With null or empty categories it returns null rather than an empty list and tries again on
     * each call. The cached list itself is returned, so a caller who changes it changes what later
     * calls see. Changes made directly to categories after caching are not picked up until
     * setCategories runs.
     */
    public List<CategoryDbDto> getCategories() {
        if (tempCategories == null) {
            if (categories != null && categories.size() > 0) {
                tempCategories = new ArrayList<>(categories);
                Collections.sort(tempCategories);
            }
        }
        return tempCategories;
    }

    public int getConceptId() {
        return conceptId;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEtag() {
        return etag;
    }

    public boolean getIsFromConfig() {
        return isFromConfig;
    }

    public String getLangMenuId() {
        return langMenuId;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastModified() {
        return lastModified;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public int getPromoId() {
        return promoId;
    }

    public int getSdmId() {
        return sdmId;
    }

    public int getSku() {
        return sku;
    }

    public int getStoreId() {
        return storeId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Clearing tempCategories stops getCategories from serving the sorted copy of the previous
     * list.
     */
    public void setCategories(List<CategoryDbDto> categories) {
        this.categories = categories;
        tempCategories = null;
    }

    public void setConceptId(int conceptId) {
        this.conceptId = conceptId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setIsFromConfig(boolean isFromConfig) {
        this.isFromConfig = isFromConfig;
    }

    public void setLangMenuId(String langMenuId) {
        this.langMenuId = langMenuId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public void setSdmId(int sdmId) {
        this.sdmId = sdmId;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
