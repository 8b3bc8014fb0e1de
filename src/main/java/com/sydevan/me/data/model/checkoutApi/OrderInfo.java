/*
 * Full order record: ids and references, address, store, items, amounts and VAT, payment,
 * timestamps, display message and status. It is parcelable, and the Parcel constructor reads 27
 * values in exactly the order writeToParcel writes them. Nested objects go through writeValue and
 * readValue, which tag each value with its type. The nested OrderStatus enum gives the typed
 * status, and a static helper returns the restaurant reference without the caller checking for
 * null.
 */
package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Store;
import java.util.List;

public class OrderInfo implements Parcelable {
    /**
     * Untyped field that shares its name with the nested enum but is a separate member from
     * status; writeValue and readValue carry it first in the parcel.
     */
    private Object OrderStatus;
    private String sdmOrderRef;
    private Address address;
    private long advanceTime;
    private List<Amount> amount;
    private String country;
    /**
     * createdAt is an int while updatedAt is a long, and each is parcelled with the matching int
     * or long call.
     */
    private int createdAt;
    private String foodInstr;
    private List<Integer> freeItemIds;
    private String id;
    private List<ProductDbDto> items;
    private int menuId;
    private int menuTemplateId;
    private OrderDisplayMessage orderDisplayMessage;
    private String orderDisplayNumber;
    private String orderId;
    private String orderType;
    private Payment payment;
    private float reorderTotalAmount;
    /**
     * Qualified with the class name. Inside this class, a bare OrderStatus used as a type also
     * names the enum, while in an expression it names the Object field.
     */
    private OrderInfo.OrderStatus status;
    private Store store;
    private int typeWrtTimeline;
    private long updatedAt;
    private Amount vat;
    private int viewType;
    private String webViewStatus;
    private String uOrderRef;

    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        // Reads must follow writeToParcel's order one for one; a missing or extra read shifts
        // every value after it.
        OrderStatus = (Object) in.readValue(getClass().getClassLoader());
        sdmOrderRef = in.readString();
        address = (Address) in.readValue(getClass().getClassLoader());
        advanceTime = in.readLong();
        // Amount entries are Parcelable, so writeValue can marshal the list element by element,
        // and readValue rebuilds the entries with this class's loader.
        amount = (List) in.readValue(getClass().getClassLoader());
        country = in.readString();
        createdAt = in.readInt();
        foodInstr = in.readString();
        freeItemIds = (List) in.readValue(getClass().getClassLoader());
        id = in.readString();
        items = (List) in.readValue(getClass().getClassLoader());
        menuId = in.readInt();
        menuTemplateId = in.readInt();
        orderDisplayMessage = (OrderDisplayMessage) in.readValue(getClass().getClassLoader());
        orderDisplayNumber = in.readString();
        orderId = in.readString();
        orderType = in.readString();
        payment = (Payment) in.readValue(getClass().getClassLoader());
        reorderTotalAmount = in.readFloat();
        status = (OrderInfo.OrderStatus) in.readValue(getClass().getClassLoader());
        store = (Store) in.readValue(getClass().getClassLoader());
        typeWrtTimeline = in.readInt();
        updatedAt = in.readLong();
        vat = (Amount) in.readValue(getClass().getClassLoader());
        viewType = in.readInt();
        webViewStatus = in.readString();
        uOrderRef = in.readString();
    }

    public enum OrderStatus {
        // in the order of the rider screen's status cases (RiderTrackOrderStatusFragment.updateStatusUi),
        // which switch on the ordinal: PENDING is 0, ON_THE_WAY 4; NONE, no status yet, comes last
        PENDING,
        CONFIRMED,
        BEING_PREPARED,
        READY,
        ON_THE_WAY,
        DELIVERED,
        CANCELED,
        FAILURE,
        NONE;

        /**
         * The status under the name the server sends.
         */
        public String getSt() {
            // Returns the constant's Java name, so ON_THE_WAY.getSt() gives "ON_THE_WAY", and
            // renaming a constant changes this string too.
            return name();
        }
    }

    /**
     * The reference the restaurant system gave the order, or empty while it has none.
     */
    public static String getSdmOrderReferenceId(OrderInfo orderInfo) {
        // A null order and a null reference both give the same empty string, so callers cannot
        // tell the two cases apart.
        return orderInfo == null || orderInfo.sdmOrderRef == null ? "" : orderInfo.sdmOrderRef;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Autoboxes the primitive field, so the result is never null, and an unset value reads as 0.
     */
    public Long getAdvanceTime() {
        return advanceTime;
    }

    public List<Amount> getAmount() {
        return amount;
    }

    public String getCountry() {
        return country;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public String getFoodInstr() {
        return foodInstr;
    }

    public List<Integer> getFreeItemIds() {
        return freeItemIds;
    }

    public String getId() {
        return id;
    }

    public List<ProductDbDto> getItems() {
        return items;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTemplateId() {
        return menuTemplateId;
    }

    public OrderDisplayMessage getOrderDisplayMessage() {
        return orderDisplayMessage;
    }

    public String getOrderDisplayNumber() {
        return orderDisplayNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public Payment getPayment() {
        return payment;
    }

    public float getReorderTotalAmount() {
        return reorderTotalAmount;
    }

    public OrderInfo.OrderStatus getStatus() {
        return status;
    }

    public Store getStore() {
        return store;
    }

    public int getTypeWrtTimeline() {
        return typeWrtTimeline;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Amount getVat() {
        return vat;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWebViewStatus() {
        return webViewStatus;
    }

    public String getuOrderRef() {
        return uOrderRef;
    }

    /**
     * Setters cover only amounts, items, display message, status, store, view type, web view
     * status and uOrderRef; the other fields keep the values they were built or unparcelled with.
     */
    public void setAmount(List<Amount> amount) {
        this.amount = amount;
    }

    public void setItems(List<ProductDbDto> items) {
        this.items = items;
    }

    public void setOrderDisplayMessage(OrderDisplayMessage orderDisplayMessage) {
        this.orderDisplayMessage = orderDisplayMessage;
    }

    public void setStatus(OrderInfo.OrderStatus status) {
        this.status = status;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWebViewStatus(String webViewStatus) {
        this.webViewStatus = webViewStatus;
    }

    public void setuOrderRef(String uOrderRef) {
        this.uOrderRef = uOrderRef;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write pairs with the read at the same position in the Parcel constructor, so a new
        // field must be added to both at the same spot.
        dest.writeValue(OrderStatus);
        dest.writeString(sdmOrderRef);
        dest.writeValue(address);
        dest.writeLong(advanceTime);
        dest.writeValue(amount);
        dest.writeString(country);
        dest.writeInt(createdAt);
        dest.writeString(foodInstr);
        dest.writeValue(freeItemIds);
        dest.writeString(id);
        dest.writeValue(items);
        dest.writeInt(menuId);
        dest.writeInt(menuTemplateId);
        dest.writeValue(orderDisplayMessage);
        dest.writeString(orderDisplayNumber);
        dest.writeString(orderId);
        dest.writeString(orderType);
        dest.writeValue(payment);
        dest.writeFloat(reorderTotalAmount);
        dest.writeValue(status);
        dest.writeValue(store);
        dest.writeInt(typeWrtTimeline);
        dest.writeLong(updatedAt);
        dest.writeValue(vat);
        dest.writeInt(viewType);
        dest.writeString(webViewStatus);
        dest.writeString(uOrderRef);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this field up by name to rebuild an OrderInfo, so its name and modifiers
     * must stay as they are.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
