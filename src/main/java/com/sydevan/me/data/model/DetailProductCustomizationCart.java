/*
 * Bundles a list of Cart rows, a cart id, a ProductDbDto, a Customization, a list of
 * CustomizationItem and two boolean flags into one mutable holder. It has no JSON or Parcel
 * mapping and is created empty, then filled field by field through setters.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

import com.sydevan.me.util.CustomizationItem;

public class DetailProductCustomizationCart {
    private List<Cart> cart;
    private boolean isFromCartScreen;
    /**
     * An int, so it reads 0 until setCartId runs; the object fields read null and both flags read
     * false until set.
     */
    private int cartId;
    private ProductDbDto productDbDto;
    private Customization customization;
    private List<CustomizationItem> customizationDetailRawInterfaces;
    private boolean isReset ;

    /**
     * Despite the is prefix, this overload with a boolean argument is the setter. The no-argument
     * isReset below is the getter.
     */
    public void isReset(boolean reset) {
        isReset = reset;
    }

    public boolean isReset() {
        return isReset;
    }

    public DetailProductCustomizationCart() {
    }

    public List<Cart> getCart() {
        return cart;
    }

    public int getCartId() {
        return cartId;
    }

    public Customization getCustomization() {
        return customization;
    }

    public List<CustomizationItem> getCustomizationDetailRawInterfaces() {
        return customizationDetailRawInterfaces;
    }

    public ProductDbDto getProductDbDto() {
        return productDbDto;
    }

    public boolean isFromCartScreen() {
        return isFromCartScreen;
    }

    public void setCart(List<Cart> cart) {
        this.cart = cart;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCustomization(Customization customization) {
        this.customization = customization;
    }

    public void setCustomizationDetailRawInterfaces(List<CustomizationItem> customizationDetailRawInterfaces) {
        this.customizationDetailRawInterfaces = customizationDetailRawInterfaces;
    }

    public void setFromCartScreen(boolean fromCartScreen) {
        isFromCartScreen = fromCartScreen;
    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }
}
