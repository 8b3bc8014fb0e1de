/*
 * Represents one home screen widget row: ids, a sequence used for ordering, the widget's
 * HomeJsonData, language and country strings, menu ids, a unicode string, and optional product,
 * auth and pending-order attachments. Only the scalar fields and homeWidget travel through a
 * Parcel. compareTo orders rows by sequence, and clone deep-copies the product list. equals
 * compares the widget data, products, pending order, sequence and unicode, and ignores the ids,
 * language and menu fields.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.google.gson.annotations.Expose;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;

import java.util.ArrayList;
import java.util.List;

public class HomeWidgets implements Parcelable, Comparable<HomeWidgets>,Cloneable {

    @Expose
    private int id;
    @Expose
    private int homeId;
    @Expose
    private int sequence;
    @Expose
    private HomeJsonData homeWidget = null;
    @Expose
    private String language;
    private String country;
    private String langCountry;
    private int menuId;
    private int menuTempId;
    private String unicode = null;
    /**
     * Attached product list; it is left out of the Parcel and is the only field that clone
     * deep-copies.
     */
    private List<ProductUiDto> productUiDtos = null;

    public HomeWidgets() {
    }

    public List<ProductUiDto> getProductUiDtos() {
        return productUiDtos;
    }

    public void setProductUiDtos(List<ProductUiDto> productUiDtos) {
        this.productUiDtos = productUiDtos;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setHomeWidget(HomeJsonData homeWidget) {
        this.homeWidget = homeWidget;
    }

    public HomeJsonData getHomeWidget() {
        return homeWidget;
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

    public String getLangCountry() {
        return langCountry;
    }

    public void setLangCountry(String langCountry) {
        this.langCountry = langCountry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes. productUiDtos, authResponseModel and
     * pendingOrderUIDTO are not read and stay at their defaults.
     */
    public HomeWidgets(Parcel in) {
        id = in.readInt();
        homeId = in.readInt();
        sequence = in.readInt();
        // The HomeJsonData class loader is passed so the Parcel can rebuild that Parcelable type.
        homeWidget = in.readParcelable(HomeJsonData.class.getClassLoader());
        language = in.readString();
        country = in.readString();
        langCountry = in.readString();
        menuId = in.readInt();
        menuTempId = in.readInt();
        unicode = in.readString();
     }

    public static final Creator<HomeWidgets> CREATOR = new Creator<HomeWidgets>() {
        @Override
        public HomeWidgets createFromParcel(Parcel in) {
            return new HomeWidgets(in);
        }

        @Override
        public HomeWidgets[] newArray(int size) {
            return new HomeWidgets[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field.
        dest.writeInt(id);
        dest.writeInt(homeId);
        dest.writeInt(sequence);
        dest.writeParcelable(homeWidget, flags);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(langCountry);
        dest.writeInt(menuId);
        dest.writeInt(menuTempId);
        dest.writeString(unicode);
    }

    @Override
    public int compareTo(HomeWidgets homeWidgets) {
        // Ascending by sequence: sequence 3 against 5 gives -2, so the row with 3 sorts first, and
        // equal sequences give 0.
        int compareSeq = homeWidgets.getSequence();
        return this.sequence - compareSeq;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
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

    /**
     * Not parceled, copied only by reference in clone, and not part of equals.
     */
    private  AuthResponseModel authResponseModel ;

    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    public void setAuthResponseModel(AuthResponseModel authResponseModel) {
        this.authResponseModel = authResponseModel;
    }

    /**
     * Not parceled and shared by reference in clones, but compared in equals.
     */
    private PendingOrderUIDTO pendingOrderUIDTO;

    public PendingOrderUIDTO getPendingOrderUIDTO() {
        return pendingOrderUIDTO;
    }

    public void setPendingOrderUIDTO(PendingOrderUIDTO pendingOrderUIDTO) {
        this.pendingOrderUIDTO = pendingOrderUIDTO;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        HomeWidgets cloned = (HomeWidgets) super.clone();
        // When productUiDtos is null, the empty list made here is discarded and the clone keeps
        // null. Other reference fields such as homeWidget and pendingOrderUIDTO stay shared.
        List<ProductUiDto> productUiDtoClone = new ArrayList<>();
        if (productUiDtos != null) {
            for (int i = 0; i < productUiDtos.size(); i++) {
                productUiDtoClone.add((ProductUiDto) productUiDtos.get(i).clone());
            }
            cloned.setProductUiDtos(productUiDtoClone);
        }
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass comparison means a subclass instance never equals a HomeWidgets, even with
        // the same data.
        if (obj == null || getClass() != obj.getClass()) return false;
        HomeWidgets that = (HomeWidgets) obj;
        // The id, homeId, language, country, langCountry and menu fields are ignored, so rows with
        // different ids but the same content compare equal.
        return (this.homeWidget == null ? that.homeWidget == null : this.homeWidget.equals(that.homeWidget)) &&
                areSameProductsList(this.productUiDtos, that.productUiDtos)
                && areTrackOrderSame(this.pendingOrderUIDTO, that.pendingOrderUIDTO)
                && this.sequence == that.sequence
                && areUniCodeSame(this.unicode, that.unicode);
    }

    @Override
    public int hashCode() {
        // Uses only values whose equality equals relies on directly: sequence and unicode length.
        return 31 * sequence + (unicode == null ? 0 : unicode.length());
    }

    /**
     * Order-sensitive: both null is equal and exactly one null is unequal. Otherwise the sizes
     * must match and so must each ProductUiDto at the same index.
     */
    private boolean areSameProductsList(List<ProductUiDto> productUiDtosLocal, List<ProductUiDto> productUiDtosRemote) {
        if (productUiDtosLocal == null && productUiDtosRemote == null) {
            return true;
        }
        if (productUiDtosLocal != null && productUiDtosRemote != null) {
            if (productUiDtosLocal.size() != productUiDtosRemote.size()) {
                return false;
            }
            for (int i = 0; i < productUiDtosLocal.size(); i++) {
                if (!productUiDtosLocal.get(i).equals(productUiDtosRemote.get(i))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null-safe equality: both null is equal, one null is unequal, and otherwise
     * PendingOrderUIDTO.equals decides.
     */
    private boolean areTrackOrderSame(PendingOrderUIDTO pendingOrderUIDTOLocal, PendingOrderUIDTO pendingOrderUIDTORemote) {
        if (pendingOrderUIDTOLocal == null && pendingOrderUIDTORemote == null) {
            return true;
        }
        if (pendingOrderUIDTOLocal != null && pendingOrderUIDTORemote != null) {
          return  pendingOrderUIDTOLocal.equals(pendingOrderUIDTORemote);
        } else
            return false;

    }

    /**
     * Null-safe and case-insensitive, so "Ab" and "aB" are the same, and two nulls count as equal.
     */
    private boolean areUniCodeSame(String unicodeLocal, String unicodeRemote) {
        if ((unicodeLocal == null || unicodeRemote == null)) {
            if (unicodeLocal == null && unicodeRemote == null)
                return true;
            return false;
        }
        return unicodeLocal.equalsIgnoreCase(unicodeRemote);
    }

}
