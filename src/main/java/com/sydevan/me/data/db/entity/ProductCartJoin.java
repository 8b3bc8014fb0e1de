/*
 * Carries one product's cart details: unit price, product id, category id, quantity and the bundle
 * step options chosen for it. Every field is plain mutable state set through setters, with no
 * checks.
 */
package com.sydevan.me.data.db.entity;

import com.sydevan.me.data.model.BundleProductOptions;

import java.util.List;

public class ProductCartJoin {

    private float price;

   private int proId;

    /**
     * The setter stores the list it is given and the getter returns that same list, so changes
     * made through either reference show up here.
     */
    private List<BundleProductOptions> stepsJson;

    private int catIdInProduct ;

    private int quantity;


    public int getCatIdInProduct() {
        return catIdInProduct;
    }

    public float getPrice() {
        return price;
    }

    public int getProId() {
        return proId;
    }



    public List<BundleProductOptions> getStepsJson() {
        return stepsJson;
    }

    public void setCatIdInProduct(int catIdInProduct) {
        this.catIdInProduct = catIdInProduct;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }



    public void setStepsJson(List<BundleProductOptions> stepsJson) {
        this.stepsJson = stepsJson;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
