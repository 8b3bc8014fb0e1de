/*
 * Carries the price, type and option lists of a product customization, serializable through Gson
 * annotations and an Android Parcel. The three option lists are read through getters that lazily
 * build sorted copies in the temp fields, and each setter clears its cache so the next get sorts
 * again. clone deep-copies every list element. equals compares the raw lists element by element in
 * stored order, so two objects holding the same options in different orders are unequal.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CustomizationUiDto implements Cloneable, Parcelable {

    @Expose
    @SerializedName("typeId")
    private String typeId;

    @Expose
    @SerializedName("orignalPrice")
    private float orignalPrice;

    @Expose
    @SerializedName("sellingPrice")
    private float sellingPrice;

    @Expose
    @SerializedName("selectedItem")
    private int selectedItem;

    @Expose
    @SerializedName("bundleProductOptions")
    private List<BundleProductOptions> bundleProductOptions;


    @Expose
    @SerializedName("configurableProductOptions")
    private List<ConfigurableProductOption> configurableProductOptions;

    @Expose
    @SerializedName("items")
    private List<Item> items;


    private List<BundleProductOptions> tempBundleProductOptions;
    private List<ConfigurableProductOption> tempConfigurableProductOption;
    private List<Item> tempItems;

    public CustomizationUiDto() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later value. The temp caches start null and are rebuilt on the first
     * get.
     */
    public CustomizationUiDto(Parcel in) {
        typeId = in.readString();
        orignalPrice = in.readFloat();
        sellingPrice = in.readFloat();
        selectedItem = in.readInt();
        bundleProductOptions = in.createTypedArrayList(BundleProductOptions.CREATOR);
        configurableProductOptions = in.createTypedArrayList(ConfigurableProductOption.CREATOR);
        items = in.createTypedArrayList(Item.CREATOR);
    }

    public String getTypeId() {
        return typeId;
    }

    public float getOrignalPrice() {
        return orignalPrice;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public List<BundleProductOptions> getBundleProductOptions() {

        // Returns null, not an empty list, when the source list is null or empty. Once built, the
        // cache is returned on every call until setBundleProductOptions clears it, and edits to
        // the returned list show up in later calls.
        if (tempBundleProductOptions == null && bundleProductOptions != null
                && bundleProductOptions.size() > 0) {
            // Strips null entries from the stored list itself, not only from the copy, so the
            // sorted copy holds no nulls for Collections.sort to compare.
            bundleProductOptions.removeAll(Collections.singleton(null));
            tempBundleProductOptions = new ArrayList<>(bundleProductOptions);
            Collections.sort(tempBundleProductOptions);
        }
        return tempBundleProductOptions;
    }

    public List<BundleProductOptions> getBundleProductOptionsForEvent() {

        // Unlike getBundleProductOptions, this builds a fresh, deep-cloned, sorted list on each
        // call, leaves the cache untouched and never returns null.
        List<BundleProductOptions> tempBundleProductOptions = null;
        try {
            if (bundleProductOptions != null
                    && bundleProductOptions.size() > 0) {

                // A null element makes its clone call throw before nulls are removed, and any
                // exception here is caught, so the method then returns an empty list.
                List<BundleProductOptions> clonedProductOptions = cloneBundleProductOptions(bundleProductOptions);
                clonedProductOptions.removeAll(Collections.singleton(null));
                tempBundleProductOptions = new ArrayList<>(clonedProductOptions);
                Collections.sort(tempBundleProductOptions);
            }
        } catch (Exception e) {
            // in case if data is messed-up
        }
        return tempBundleProductOptions == null ? new ArrayList<>() : tempBundleProductOptions;
    }

    /**
     * Clones each element into a new list of the same size and order; a CloneNotSupportedException
     * from any element propagates to the caller.
     */
    private List<BundleProductOptions> cloneBundleProductOptions(List<BundleProductOptions> bundleProductOptions)
            throws CloneNotSupportedException {
        List<BundleProductOptions> clone = new ArrayList<>(bundleProductOptions.size());
        for (BundleProductOptions bundleProductOption : bundleProductOptions) {
            clone.add((BundleProductOptions) bundleProductOption.clone());
        }
        return clone;
    }

    public List<ConfigurableProductOption> getConfigurableProductOptions() {

        // Same lazy sorted cache as the bundle getter, but null entries are not removed before
        // sorting.
        if (tempConfigurableProductOption == null && configurableProductOptions != null
                && configurableProductOptions.size() > 0) {

            tempConfigurableProductOption = new ArrayList<>(configurableProductOptions);
            Collections.sort(tempConfigurableProductOption);
        }
        return tempConfigurableProductOption;
    }

    public List<Item> getItems() {
        // Returns null for a null or empty list; otherwise returns a sorted copy that stays cached
        // until setItems.
        if (tempItems == null && items != null
                && items.size() > 0) {
            tempItems = new ArrayList<>(items);
            Collections.sort(tempItems);
        }
        return tempItems;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setOrignalPrice(float orignalPrice) {
        this.orignalPrice = orignalPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
        // Clearing the cache makes the next getBundleProductOptions copy and sort the new list
        // again.
        this.tempBundleProductOptions = null;
    }


    public void setConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptions) {
        this.configurableProductOptions = configurableProductOptions;
        this.tempConfigurableProductOption = null;
    }

    public void setItems(List<Item> items) {
        this.items = items;
        this.tempItems = null;
    }

    /**
     * Parcelable factory that rebuilds instances through the Parcel constructor, including when a
     * list is read with createTypedArrayList.
     */
    public static final Creator<CustomizationUiDto> CREATOR = new Creator<CustomizationUiDto>() {
        @Override
        public CustomizationUiDto createFromParcel(Parcel in) {
            return new CustomizationUiDto(in);
        }

        @Override
        public CustomizationUiDto[] newArray(int size) {
            return new CustomizationUiDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor: a string, two floats, an int, then the
        // three typed lists.
        dest.writeString(typeId);
        dest.writeFloat(orignalPrice);
        dest.writeFloat(sellingPrice);
        dest.writeInt(selectedItem);
        dest.writeTypedList(bundleProductOptions);
        dest.writeTypedList(configurableProductOptions);
        dest.writeTypedList(items);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone shares every list and temp cache with the original. Each non-null list below
        // is replaced by a new list of cloned elements, and going through the setters also clears
        // the copied cache so the clone sorts its own lists.
        CustomizationUiDto cloned = (CustomizationUiDto) super.clone();
        if (cloned.bundleProductOptions != null) {
            List<BundleProductOptions> clonedBundle = new ArrayList<>();
            for (int i = 0; i < cloned.bundleProductOptions.size(); i++) {
                clonedBundle.add((BundleProductOptions) cloned.bundleProductOptions.get(i).clone());
            }
            cloned.setBundleProductOptions(clonedBundle);
        }
        // Tests this object's field rather than the clone's, which holds the same reference right
        // after super.clone.
        if (configurableProductOptions != null) {
            List<ConfigurableProductOption> clonedConfig = new ArrayList<>();
            for (int i = 0; i < cloned.configurableProductOptions.size(); i++) {
                clonedConfig.add((ConfigurableProductOption) cloned.configurableProductOptions.get(i).clone());
            }
            cloned.setConfigurableProductOptions(clonedConfig);
        }
        // Items are copied element by element in their stored order, like the lists above.
        if (cloned.items != null) {
            List<Item> clonedItems = new ArrayList<>();
            for (int i = 0; i < cloned.items.size(); i++) {
                clonedItems.add((Item) cloned.items.get(i).clone());
            }
            cloned.setItems(clonedItems);
        }

        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CustomizationUiDto)) return false;

        CustomizationUiDto that = (CustomizationUiDto) obj;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // The lists are compared as stored, not in sorted order.
        return this.selectedItem == that.selectedItem && Objects.equals(this.typeId, that.typeId) &&
                Float.compare(this.orignalPrice, that.orignalPrice) == 0
                && Float.compare(this.sellingPrice, that.sellingPrice) == 0
                && areSameBundleProductOptions(this.bundleProductOptions, that.bundleProductOptions)
                && areSameItems(this.items, that.items)
                && areSameConfigurableProductOptions(this.configurableProductOptions, that.configurableProductOptions);

    }

    /**
     * Order-sensitive list equality: both null is equal and one null is unequal. Otherwise the
     * sizes must match and each pair at the same index must be equal, so [A, B] and [B, A] are
     * unequal.
     */
    private boolean areSameBundleProductOptions(List<BundleProductOptions> bundleProductOptionsThis
            , List<BundleProductOptions> bundleProductOptionsThat) {
        if (bundleProductOptionsThis == null && bundleProductOptionsThat == null) {
            return true;
        }
        if (bundleProductOptionsThis != null && bundleProductOptionsThat != null) {
            if (bundleProductOptionsThis.size() != bundleProductOptionsThat.size()) {
                return false;
            }
            for (int i = 0; i < bundleProductOptionsThis.size(); i++) {
                if (!bundleProductOptionsThis.get(i).equals(bundleProductOptionsThat.get(i))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Same null, size and per-index rules as areSameBundleProductOptions, applied to configurable
     * options.
     */
    private boolean areSameConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptionsThis
            , List<ConfigurableProductOption> configurableProductOptionsThat) {
        if (configurableProductOptionsThis == null && configurableProductOptionsThat == null) {
            return true;
        }
        if (configurableProductOptionsThis != null && configurableProductOptionsThat != null) {
            if (configurableProductOptionsThis.size() != configurableProductOptionsThat.size()) {
                return false;
            }
            for (int i = 0; i < configurableProductOptionsThis.size(); i++) {
                if (!configurableProductOptionsThis.get(i).equals(configurableProductOptionsThat.get(i))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Same null, size and per-index rules, applied to items.
     */
    private boolean areSameItems(List<Item> itemsThis
            , List<Item> itemsThat) {
        if (itemsThis == null && itemsThat == null) {
            return true;
        }
        if (itemsThis != null && itemsThat != null) {
            if (itemsThis.size() != itemsThat.size()) {
                return false;
            }
            for (int i = 0; i < itemsThis.size(); i++) {
                if (!itemsThis.get(i).equals(itemsThat.get(i))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Prices are left out. Because equals also requires a matching typeId, selectedItem and
        // lists, equal objects still share a hash.
        return Objects.hash(typeId, selectedItem, bundleProductOptions,
                configurableProductOptions, items);
    }
}
