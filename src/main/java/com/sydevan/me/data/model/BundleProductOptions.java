package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.core.common.shared.support.internal.BundleOption;
import app.core.common.shared.support.internal.CustomizationEntry;

/**
 * Option group of a bundle product. Instances sort by position, and product links are read through
 * a cached, sorted copy of the backing list.
 */
public class BundleProductOptions
        implements Comparable<BundleProductOptions>, Cloneable, Parcelable, BundleOption, CustomizationEntry {

    @Expose
    @SerializedName("productLinks")
    private List<ProductLinks> productLinksList = null;

    @Expose
    @SerializedName("position")
    private int position;

    @Expose
    @SerializedName("isDependent")
    private int isDependent;

    @Expose
    @SerializedName("maximumQty")
    private int maximumQty;

    @Expose
    @SerializedName("minimumQty")
    private int minimumQty;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("ingredient")
    private int ingredient;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("imageThumbnail")
    private String imageThumbnail;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("compId")
    private int compId;

    @Expose
    @SerializedName("isModifier")
    private int isModifier;

    @Expose
    @SerializedName("isSpicy")
    private int isSpicy;

    @SerializedName("isAddon")
    private int isAddon;

    private List<ProductLinks> tempProductLinks;

    public BundleProductOptions() {
    }

    @Override
    public int compareTo(BundleProductOptions o) {
        // Orders by ascending position: position 1 sorts before position 3 because 1 - 3 is
        // negative.
        return this.position - o.getPosition();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and any change to one must
     * be mirrored in the other. isAddon and tempProductLinks are not in the parcel, so they come
     * back as 0 and null.
     */
    public BundleProductOptions(Parcel in) {
        position = in.readInt();
        isDependent = in.readInt();
        maximumQty = in.readInt();
        minimumQty = in.readInt();
        title = in.readString();
        ingredient = in.readInt();
        type = in.readString();
        imageThumbnail = in.readString();
        subtitle = in.readString();
        productLinksList = in.createTypedArrayList(ProductLinks.CREATOR);
        compId = in.readInt();
        isModifier = in.readInt();
        isSpicy = in.readInt();
    }

    /**
     * Clones each {@link ProductLinks} of the given list; items that cannot be cloned are skipped.
     */
    public static List<ProductLinks> cloneProductLinksList(List<ProductLinks> terms){
        // The result is sized to the input, and a null input list throws NullPointerException
        // here.
        List<ProductLinks> shallowList = new ArrayList<>(terms.size());
        for(ProductLinks tm : terms) {
            try{
                shallowList.add(tm == null ? null : (ProductLinks) tm.clone());
            }catch (CloneNotSupportedException cpe){
            }
        }
        return shallowList;
    }

    @Override
    public int getOptionType() {
        return 0;
    }


    public static final Creator<BundleProductOptions> CREATOR = new Creator<BundleProductOptions>() {
        @Override
        public BundleProductOptions createFromParcel(Parcel in) {
            return new BundleProductOptions(in);
        }

        @Override
        public BundleProductOptions[] newArray(int size) {
            return new BundleProductOptions[size];
        }
    };

    /**
     * Compares links pairwise by index, so the same links in another order count as unequal. Two
     * null lists are equal; one null list is not.
     */
    private boolean isOptionsEqual(List<ProductLinks> list1,
                                   List<ProductLinks> list2){
        if(list1==null && list2==null)
            return true;

        if(list1==null || list2==null)
            return false;

        if(list1.size() != list2.size())
            return false;


        for(int index=0;index<list1.size(); index++){
            ProductLinks list1ProductLinks = list1.get(index);
            ProductLinks list2ProductLinks = list2.get(index);

            if(list1ProductLinks==null && list2ProductLinks==null)
                continue;

            if(list1ProductLinks==null || list2ProductLinks==null) {
                return false;
            }

            if(!list1ProductLinks.equals(list2ProductLinks)){
                return false;
            }
        }

        return true;
    }

    /**
     * Perform deep clone of {@link BundleProductOptions}
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the clone shares this instance's lists until
        // they are replaced below.
        BundleProductOptions clonedProductLinks = (BundleProductOptions) super.clone();
        if(clonedProductLinks.getProductLinksList()!=null) {
            List<ProductLinks> clonedProductLinksList = new ArrayList<>();
            // Iterating through the getter gives the clone a sorted list with no nulls, not the
            // raw order of productLinksList.
            for (ProductLinks productLinks : clonedProductLinks.getProductLinksList()) {
                ProductLinks clonedProductLink = (ProductLinks) productLinks.clone();
                // Links with sub-options also get each SubOption cloned, so editing the copy's
                // sub-options leaves the original's untouched.
                if(clonedProductLink.getSubOptionList()!=null
                        && clonedProductLink.getSubOptionList().size()>0){
                    List<SubOption> subOptionList = new ArrayList<>();
                    for(SubOption subOption:clonedProductLink.getSubOptionList()){
                        subOptionList.add((SubOption) subOption.clone());
                    }
                    clonedProductLink.setSubOptionList(subOptionList);
                    clonedProductLinksList.add((ProductLinks) clonedProductLink.clone());
                }else {
                    clonedProductLinksList.add(clonedProductLink);
                }
            }
            // Setting the list also clears the cached sorted copy that super.clone shared with the
            // original.
            clonedProductLinks.setProductLinksList(clonedProductLinksList);
            clonedProductLinks.setIsAddon(isAddon);
        }
        return clonedProductLinks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BundleProductOptions)) {
            return false;
        }
        BundleProductOptions that = (BundleProductOptions) o;
        // Equality covers position, dependency, ingredient, quantities, type, thumbnail and links.
        // Title, subtitle, compId, isModifier, isSpicy and isAddon take no part.
        return getPosition() == that.getPosition() &&
                getIsDependent() == that.getIsDependent() &&
                getIngredient() == that.getIngredient() &&
                getMaximumQty() == that.getMaximumQty() &&
                getMinimumQty() == that.getMinimumQty() &&
                Objects.equals(getType(), that.getType()) &&
                Objects.equals(getImageThumbnail(), that.getImageThumbnail()) && isOptionsEqual(productLinksList,that.productLinksList);
    }

    /**
     * Method to get compId
     *
     * @return compId
     */
    public int getCompId() {
        return compId;
    }

    /**
     * Method to get image url thumbnail
     *
     * @return imageThumbnail
     */
    public String getImageThumbnail() {
        // Strips one leading slash and stores the result back in the field, e.g. "/a/b.png"
        // becomes "a/b.png". Parceling, equality and hashing after this call see the stripped
        // value.
        if (!TextUtils.isEmpty(imageThumbnail) && imageThumbnail.startsWith("/")) {
            imageThumbnail = imageThumbnail.replaceFirst("/", "");
        }
        return imageThumbnail;
    }

    /**
     * Method to get ingredient id
     *
     * @return ingredient
     */
    public int getIngredient() {
        return ingredient;
    }

    /**
     * Method to get add on
     *
     * @return isAddon
     */
    public int getIsAddon() {
        return isAddon;
    }

    /**
     * Method to get dependant id
     *
     * @return isDependent
     */
    public int getIsDependent() {
        return isDependent;
    }

    /**
     * Method to get modifier id
     *
     * @return isModifier
     */
    public int getIsModifier() {
        return isModifier;
    }

    /**
     * Method to get spicy id
     *
     * @return isSpicy
     */
    public int getIsSpicy() {
        return isSpicy;
    }

    /**
     * Method to get Maximum quantity
     *
     * @return maximumQty
     */
    public int getMaximumQty() {
        return maximumQty;
    }

    /**
     * Method to get minimum quantity
     *
     * @return minimumQty
     */
    public int getMinimumQty() {
        return minimumQty;
    }

    /**
     * Method to get position
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Method to get productList associated with particular option.
     * It will filter null in the productLink list
     * Will sort the list if it is not empty
     *
     * @return productLinksList
     */
    public List<ProductLinks> getProductLinksList() {
        // The sorted copy is built once and cached. Later changes to productLinksList are not seen
        // until setProductLinksList resets the cache.
        if (tempProductLinks == null) {
            if (productLinksList != null && productLinksList.size() > 0) {
                // Nulls are removed from the backing list itself, not only from the copy.
                productLinksList.removeAll(Collections.singleton(null));
                tempProductLinks = new ArrayList<>(productLinksList);
                Collections.sort(tempProductLinks);
            }
        }
        // A null or empty source caches nothing and yields a new empty list on each call, so the
        // check runs again next time.
        return tempProductLinks == null ? new ArrayList<>() : tempProductLinks;
    }

    /**
     * Works on fresh clones on every call, leaving productLinksList and the cache untouched. Each
     * call returns a new sorted list.
     */
    public List<ProductLinks> getProductLinksListForEvent() {
        List<ProductLinks> tempProductLinks = null;
        if (productLinksList != null && productLinksList.size() > 0) {
            tempProductLinks = cloneProductLinksList(productLinksList);
            tempProductLinks.removeAll(Collections.singleton(null));
            tempProductLinks = new ArrayList<>(tempProductLinks);
            Collections.sort(tempProductLinks);
        }
        return tempProductLinks == null ? new ArrayList<>() : tempProductLinks;
    }


    /**
     * Method to get sub title
     *
     * @return subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Method to get TempProduct link
     *
     * @return tempProductLinks
     */
    @SuppressWarnings("unused")
    public List<ProductLinks> getTempProductLinks() {
        return tempProductLinks;
    }

    /**
     * Method to get title options
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Method to get options type
     *
     * @return type
     */
    @SuppressWarnings("unused")
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPosition(), getIsDependent(), getType(), getImageThumbnail(), getIngredient(), getMaximumQty(), getMinimumQty());
    }

    /**
     * Method to set comp id
     *
     * @param compId to be set
     */
    public void setCompId(int compId) {
        this.compId = compId;
    }

    /**
     * Method to set image url
     *
     * @param imageThumbnail should be set
     */
    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    /**
     * Method to set ingredient id
     *
     * @param ingredient id to set
     */
    public void setIngredient(int ingredient) {
        this.ingredient = ingredient;
    }

    /**
     * Method to set addon
     *
     * @param isAddon to be set
     */
    public void setIsAddon(int isAddon) {
        this.isAddon = isAddon;
    }

    /**
     * Method to set dependent id
     *
     * @param isDependent to set
     */
    public void setIsDependent(int isDependent) {
        this.isDependent = isDependent;
    }

    /**
     * Method to set modifier id
     *
     * @param isModifier to be set
     */
    public void setIsModifier(int isModifier) {
        this.isModifier = isModifier;
    }

    /**
     * Method to set spicy id
     *
     * @param isSpicy id
     */
    public void setIsSpicy(int isSpicy) {
        this.isSpicy = isSpicy;
    }

    /**
     * Method to set maximum qty
     *
     * @param maximumQty to set
     */
    public void setMaximumQty(int maximumQty) {
        this.maximumQty = maximumQty;
    }

    /**
     * Method to set minimum qty
     *
     * @param minimumQty to set
     */
    public void setMinimumQty(int minimumQty) {
        this.minimumQty = minimumQty;
    }

    /**
     * Method to set position
     *
     * @param position to be set
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Method to set productList
     *
     * @param productLinksList to be set
     */
    public void setProductLinksList(List<ProductLinks> productLinksList) {
        this.productLinksList = productLinksList;
        // Clearing the cache makes the next getProductLinksList call rebuild it from the new list.
        if (tempProductLinks != null) {
            tempProductLinks = null;
        }
    }

    /**
     * Method to set sub title
     * @param subtitle to be set
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Method to set tempProductLink list
     * @param tempProductLinks to be set
     */
    @SuppressWarnings("unused")
    public void setTempProductLinks(List<ProductLinks> tempProductLinks) {
        // Replaces the cache directly. getProductLinksList returns this list as is until
        // setProductLinksList clears it.
        this.tempProductLinks = tempProductLinks;
    }

    /**
     * Method to set title
     *
     * @param title to be set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Method to set type
     *
     * @param type to be set
     */
    @SuppressWarnings("unused")
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in the Parcel constructor.
        parcel.writeInt(position);
        parcel.writeInt(isDependent);
        parcel.writeInt(maximumQty);
        parcel.writeInt(minimumQty);
        parcel.writeString(title);
        parcel.writeInt(ingredient);
        parcel.writeString(type);
        parcel.writeString(imageThumbnail);
        parcel.writeString(subtitle);
        // Paired with createTypedArrayList(ProductLinks.CREATOR) on read. A null list is written
        // as null and reads back as null.
        parcel.writeTypedList(productLinksList);
        parcel.writeInt(compId);
        parcel.writeInt(isModifier);
        parcel.writeInt(isSpicy);
    }
}
