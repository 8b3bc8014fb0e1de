/*
 * Holds one free item's id, name, images, prices and quantity, and is Serializable so that
 * Parcel.writeValue in FreeItems can write it.
 */
package com.sydevan.me.data.cartModel;

import java.io.Serializable;

public class FreeItemDbDto implements Serializable {
    private float finalPrice;
    private Integer id;
    private String image;
    private String imageThumbnail;
    private String name;
    private float strikeOutPrice;
    private int qty;
    private float sellingPrice;

    /**
     * sellingPrice can be set but has no getter, and qty is the only other field with a setter;
     * every other field has a getter only.
     */
    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public String getName() {
        return name;
    }

    public float getStrikeOutPrice() {
        return strikeOutPrice;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
