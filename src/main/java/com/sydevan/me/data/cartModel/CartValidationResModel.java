/*
 * Holds the result of a cart validation as parsed from JSON: cart and order identifiers, items and
 * unavailable items, amounts and VAT, promotions, coupon outcome, and a set of integer status
 * flags. Gson fills the fields through their @SerializedName keys. The rest of the class is plain
 * getters and setters, except the amounts list, which is exposed as a lazily built sorted copy
 * kept in tempAmounts. setAmounts clears that copy, so the next getAmounts call rebuilds it from
 * the new list.
 */
package com.sydevan.me.data.cartModel;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.promotions.Deal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartValidationResModel implements Cloneable {
    @SerializedName("balSurpriseAmt")
    private double balSurpriseAmt;
    @Expose
    @SerializedName("hash")
    private String hash;
    @Expose
    @SerializedName("vat")
    private Amount vat;
    @Expose
    @SerializedName("cartId")
    private String cartId;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("freeItems")
    private FreeItems freeItems;
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("updatedAt")
    private long updatedAt;
    @Expose
    @SerializedName("promo")
    private Deal deal;
    @Expose
    @SerializedName("discountPromo")
    private Deal discountDeal;
    @Expose
    @SerializedName("createdAt")
    private long createdAt;
    @Expose
    @SerializedName("amount")
    private List<Amount> amounts;

    @Expose
    @SerializedName("items")
    private List<ProductDbDto> items = null;
    @Expose
    @SerializedName("notAvailable")
    private List<ProductDbDto> notAvailable = null;
    /**
     * Status values like this one are plain ints, so any number the response sends is stored
     * unchanged, and an absent key leaves 0.
     */
    @Expose
    @SerializedName("isPriceChanged")
    private int isPriceChanged;
    @Expose
    @SerializedName("couponApplied")
    private int couponApplied;
    /**
     * Boxed Integer, unlike the neighbouring int flags. A response without this key leaves it null
     * rather than 0, so callers must check for null before unboxing.
     */
    @Expose
    @SerializedName("couponErrRsn")
    private Integer couponErrRsn;
    @Expose
    @SerializedName("sdmOrderRef")
    private int sdmOrderRef;
    @Expose
    @SerializedName("cmsOrderRef")
    private int cmsOrderRef;
    @Expose
    @SerializedName("invalidMenu")
    private int invalidMenu;

    @Expose
    @SerializedName("cmsCartRef")
    private int cmsCartRef;
    @Expose
    @SerializedName("storeOnline")
    private int storeOnline;
    /**
     * The JSON key dscItemFail maps to discounItemFailure. The blank line after the annotation
     * does not detach it from the field.
     */
    @SerializedName("dscItemFail")

    private int discounItemFailure;
    @Expose
    @SerializedName("usedCouponCode")
    private String usedCouponCode;
    @Expose
    @SerializedName("firestoreEnable")
    private boolean firestoreEnable;
    @Expose
    @SerializedName("selFreeItem")
    private FreeItems selFreeItem;
    @Expose
    @SerializedName("makeMealStatus")
    private int makeMealStatus;
    @Expose
    @SerializedName("surprisePromo")
    private Deal surpriseCoupon;
    /**
     * Cache of the sorted amounts. It is null until the first getAmounts call that finds a
     * non-null amounts list, and setAmounts resets it to null.
     */
    private ArrayList<Amount> tempAmounts;

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CartBilling)) {
            return false;
        }

        return areEqual(this, (CartBilling) obj);
    }

    private boolean areEqual(CartValidationResModel model, CartBilling billing) {
        return true;
    }

    /**
     * Sorts once and caches the result. It copies amounts first, so the original list keeps its
     * order, then sorts the copy by Amount's natural ordering. For example, with three entries the
     * first call copies and sorts all three; a second call returns that same list object without
     * sorting again. If amounts is null it returns null and tries again on the next call. Changes
     * to the returned list, or in-place changes to amounts after the first call, are not picked
     * up, because only setAmounts forces a rebuild.
     */
    public List<Amount> getAmounts() {
        if (tempAmounts == null && amounts != null) {
            tempAmounts = new ArrayList<>(amounts);
            Collections.sort(tempAmounts);
        }
        return tempAmounts;
    }

    public double getBalSurpriseAmt() {
        return balSurpriseAmt;
    }

    public String getCartId() {
        return cartId;
    }

    public int getCmsCartRef() {
        return cmsCartRef;
    }

    public int getCmsOrderRef() {
        return cmsOrderRef;
    }

    public int getCouponApplied() {
        return couponApplied;
    }

    public Integer getCouponErrRsn() {
        return couponErrRsn;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Deal getDeal() {
        return deal;
    }

    public int getDiscounItemFailure() {
        return discounItemFailure;
    }

    public Deal getDiscountDeal() {
        return discountDeal;
    }

    public FreeItems getFreeItems() {
        return freeItems;
    }

    public String getHash() {
        return hash;
    }

    public int getInvalidMenu() {
        return invalidMenu;
    }

    public int getIsPriceChanged() {
        return isPriceChanged;
    }

    public List<ProductDbDto> getItems() {
        return items;
    }

    public int getMakeMealStatus() {
        return makeMealStatus;
    }

    public List<ProductDbDto> getNotAvailable() {
        return notAvailable;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getSdmOrderRef() {
        return sdmOrderRef;
    }

    public FreeItems getSelFreeItem() {
        return selFreeItem;
    }

    public String getStatus() {
        return status;
    }

    public int getStoreOnline() {
        return storeOnline;
    }

    public Deal getSurpriseCoupon() {
        return surpriseCoupon;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUsedCouponCode() {
        return usedCouponCode;
    }

    public String getUserId() {
        return userId;
    }

    public Amount getVat() {
        return vat;
    }

    public boolean isFirestoreEnable() {
        return firestoreEnable;
    }

    /**
     * Replaces the list and drops the cached sorted copy, so getAmounts sorts the new list on its
     * next call. Without this reset, getAmounts would keep returning the old entries.
     */
    public void setAmounts(List<Amount> amounts) {
        this.amounts = amounts;
        this.tempAmounts = null;
    }

    public void setBalSurpriseAmt(double balSurpriseAmt) {
        this.balSurpriseAmt = balSurpriseAmt;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCmsCartRef(int cmsCartRef) {
        this.cmsCartRef = cmsCartRef;
    }

    public void setCmsOrderRef(int cmsOrderRef) {
        this.cmsOrderRef = cmsOrderRef;
    }

    public void setCouponApplied(int couponApplied) {
        this.couponApplied = couponApplied;
    }

    public void setCouponErrRsn(Integer couponErrRsn) {
        this.couponErrRsn = couponErrRsn;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public void setDiscounItemFailure(int discounItemFailure) {
        this.discounItemFailure = discounItemFailure;
    }

    public void setDiscountDeal(Deal discountDeal) {
        this.discountDeal = discountDeal;
    }

    public void setFirestoreEnable(boolean firestoreEnable) {
        this.firestoreEnable = firestoreEnable;
    }

    public void setFreeItems(FreeItems freeItems) {
        this.freeItems = freeItems;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setInvalidMenu(int invalidMenu) {
        this.invalidMenu = invalidMenu;
    }

    public void setIsPriceChanged(int isPriceChanged) {
        this.isPriceChanged = isPriceChanged;
    }

    public void setItems(List<ProductDbDto> items) {
        this.items = items;
    }

    public void setMakeMealStatus(int makeMealstatus) {
        this.makeMealStatus = makeMealstatus;
    }

    public void setNotAvailable(List<ProductDbDto> notAvailable) {
        this.notAvailable = notAvailable;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSdmOrderRef(int sdmOrderRef) {
        this.sdmOrderRef = sdmOrderRef;
    }

    public void setSelFreeItem(FreeItems selFreeItem) {
        this.selFreeItem = selFreeItem;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreOnline(int storeOnline) {
        this.storeOnline = storeOnline;
    }

    public void setSurpriseCoupon(Deal surpriseCoupon) {
        this.surpriseCoupon = surpriseCoupon;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsedCouponCode(String usedCouponCode) {
        this.usedCouponCode = usedCouponCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVat(Amount vat) {
        this.vat = vat;
    }

}
