/*
 * Pairs one CategoryDbDto with the ProductCustomizationCartItem list for it, storing the list by
 * reference rather than copying it.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.CategoryDbDto;
import com.sydevan.me.data.db.entity.ProductCustomizationCartItem;

import java.util.List;

/**
 * Holds a categoryDbDto and the list of products under this category
 */
public class CategoryWiseProducts {
    private CategoryDbDto categoryDbDto;
    private List<ProductCustomizationCartItem> productCustomizationCartItems;

    /**
     * Leaves productCustomizationCartItems null, so readers must handle null until the setter or
     * the two-argument constructor supplies a list.
     */
    public CategoryWiseProducts(CategoryDbDto categoryDbDto){
        this.categoryDbDto = categoryDbDto;
    }

    public CategoryWiseProducts(CategoryDbDto categoryDbDto,List<ProductCustomizationCartItem> productCartItems ){
        this.categoryDbDto = categoryDbDto;
        this.productCustomizationCartItems = productCartItems;
    }

    public CategoryDbDto getCategoryDbDto() {
        return categoryDbDto;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ProductCustomizationCartItem> getProductCustomizationCartItems() {
        return productCustomizationCartItems;
    }

    public void setCategoryDbDto(CategoryDbDto categoryDbDto) {
        this.categoryDbDto = categoryDbDto;
    }

    public void setProductCustomizationCartItems(List<ProductCustomizationCartItem> productCustomizationCartItems) {
        this.productCustomizationCartItems = productCustomizationCartItems;
    }
}
