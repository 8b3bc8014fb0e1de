/*
 * Carries a cart's contents and ordering context (menu id and timestamp, coordinates, coupon,
 * order type, items, selected free item, address and timing details) as one object. Gson can turn
 * it into JSON through the @SerializedName keys, and Android can pass it between components as a
 * Parcelable. The full constructor fills every field at once. The Parcel constructor and
 * writeToParcel move the same seventeen fields in one fixed order, so the two must be changed
 * together. Most fields also have getters and setters for adjusting a built instance.
 */
package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartValidateModel implements Parcelable {

    @Expose
    @SerializedName("cartId")
    String cartId;

    @Expose
    @SerializedName("curMenuId")
    int curMenuId;

    @Expose
    @SerializedName("menuUpdatedAt")
    long menuUpdatedAt;

    /**
     * Boxed Double rather than primitive, so the value can be null; the Parcel code below carries
     * it with writeValue and readValue for that reason.
     */
    @Expose
    @SerializedName("lat")
    Double lat;

    @Expose
    @SerializedName("lng")
    Double lng;

    @Expose
    @SerializedName("couponCode")
    String couponCode;

    @Expose
    @SerializedName("orderType")
    String orderType;

    @Expose
    @SerializedName("items")
    List<ProductDbDto> items;

    @Expose
    @SerializedName("selFreeItem")
    FreeItems selFreeItem;

    @Expose
    @SerializedName("reorder")
    boolean reorder;

    @SerializedName("addressType")
    private String addressType;

    @SerializedName("addressSubType")
    private String addressSubType;
    @SerializedName("curMenuTemplateId")
    private int curMenuTemplateId;
    @SerializedName("menuVersion")
    private String menuVersion;

    /**
     * Starts as true, but both constructors overwrite it, so the initializer only matters for an
     * instance created without either constructor.
     */
    @SerializedName("applySurprisePromo")
    private boolean applySurprisePromo = true;

    @SerializedName("addressId")
    private String addressId;


    @SerializedName("advanceTime")
    private String advanceTime;

    /**
     * Takes lat and lng as primitive doubles, which are boxed into the Double fields, so this path
     * never stores null coordinates. The parameter order differs from the declaration order
     * (orderType comes first), so callers must follow the parameter list.
     */
    public CartValidateModel(String orderType, String cartId, int curMenuId, long menuUpdatedAt,
                             double lat, double lng, String couponCode,
                             List<ProductDbDto> items, FreeItems selFreeItem, boolean reorder,
                             String addressType, String addressSubType, int curMenuTemplateId,
                             String menuVersion, boolean applySurprisePromo, String addressId,
                             String advanceTime) {
        this.orderType = orderType;
        this.cartId = cartId;
        this.curMenuId = curMenuId;
        this.menuUpdatedAt = menuUpdatedAt;
        this.lat = lat;
        this.lng = lng;
        this.couponCode = couponCode;
        this.items = items;
        this.selFreeItem = selFreeItem;
        this.reorder = reorder;
        this.addressType = addressType;
        this.addressSubType = addressSubType;
        this.curMenuTemplateId = curMenuTemplateId;
        this.menuVersion = menuVersion;
        this.applySurprisePromo = applySurprisePromo;
        this.addressId = addressId;
        this.advanceTime = advanceTime;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must sit at the same
     * position and use the same type as its matching write; otherwise every later field is read
     * from the wrong bytes.
     */
    public CartValidateModel(Parcel in) {
        cartId = in.readString();
        curMenuId = in.readInt();
        menuUpdatedAt = in.readLong();
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lng = (Double) in.readValue(Double.class.getClassLoader());
        couponCode = in.readString();
        orderType = in.readString();
        items = in.createTypedArrayList(ProductDbDto.CREATOR);
        selFreeItem = (FreeItems) in.readParcelable(FreeItems.class.getClassLoader());
        // A boolean comes back from a single byte, and any non-zero byte means true.
        reorder = in.readByte() != 0;
        applySurprisePromo = in.readByte() != 0;
        addressId = in.readString();
        advanceTime = in.readString();
        // addressType through menuVersion are read last, after advanceTime. This matches the write
        // order, not the declaration order.
        addressType = in.readString();
        addressSubType = in.readString();
        curMenuTemplateId = in.readInt();
        menuVersion = in.readString();
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor expects. A new field must be
     * appended at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cartId);
        dest.writeInt(curMenuId);
        dest.writeLong(menuUpdatedAt);
        // writeValue records the value's type along with it, so a null Double is carried and
        // restored as null.
        dest.writeValue(lat);
        dest.writeValue(lng);
        dest.writeString(couponCode);
        dest.writeString(orderType);
        dest.writeTypedList(items);
        dest.writeParcelable(selFreeItem, flags);
        // Booleans are stored as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (reorder ? 1 : 0));
        dest.writeByte((byte) (applySurprisePromo ? 1 : 0));
        dest.writeString(addressId);
        dest.writeString(advanceTime);
        dest.writeString(addressType);
        dest.writeString(addressSubType);
        dest.writeInt(curMenuTemplateId);
        dest.writeString(menuVersion);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android uses this static factory to rebuild single instances and arrays when unparcelling;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<CartValidateModel> CREATOR = new Creator<CartValidateModel>() {
        @Override
        public CartValidateModel createFromParcel(Parcel in) {
            return new CartValidateModel(in);
        }

        @Override
        public CartValidateModel[] newArray(int size) {
            return new CartValidateModel[size];
        }
    };

    public String getAddressId() {
        return addressId;
    }

    public String getAdvanceTime() {
        return advanceTime;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCurMenuId() {
        return curMenuId;
    }

    public List<ProductDbDto> getItems() {
        return items;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getMenuUpdatedAt() {
        return menuUpdatedAt;
    }

    public String getOrderType() {
        return orderType;
    }

    public FreeItems getSelFreeItem() {
        return selFreeItem;
    }

    public boolean isApplySurprisePromo() {
        return applySurprisePromo;
    }

    public boolean isReorder() {
        return reorder;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAdvanceTime(String advanceTime) {
        this.advanceTime = advanceTime;
    }

    public void setApplySurprisePromo(boolean applySurprisePromo) {
        this.applySurprisePromo = applySurprisePromo;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCurMenuId(int curMenuId) {
        this.curMenuId = curMenuId;
    }

    public void setItems(List<ProductDbDto> items) {
        this.items = items;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMenuUpdatedAt(long menuUpdatedAt) {
        this.menuUpdatedAt = menuUpdatedAt;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setReorder(boolean reorder) {
        this.reorder = reorder;
    }

    public void setSelFreeItem(FreeItems selFreeItem) {
        this.selFreeItem = selFreeItem;
    }
}
