/*
 * Groups a product record, its cart entry and its customization in one object. It only stores and
 * returns the three references, and none of them is checked for null.
 */
package com.sydevan.me.data.db.entity;

public class ProductCustomizationCartItem {

    private ProductDbDto productDbDto;
    
    private Cart cart;
    
    private Customization customization;

    public Cart getCart() {
        return cart;
    }

    public Customization getCustomization() {
        return customization;
    }

    public ProductDbDto getProductDbDto() {
        return productDbDto;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setCustomization(Customization customization) {
        this.customization = customization;
    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }
}
