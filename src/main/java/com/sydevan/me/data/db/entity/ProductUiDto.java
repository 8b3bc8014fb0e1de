/*
 * Bundles a product's database record with its optional customization, cart entries, favorite
 * record and previously ordered record, so the whole group can be compared and copied at once.
 * equals compares the product record directly. Each optional member goes to a helper that treats
 * two nulls as equal and one null as different, and carts are compared position by position.
 * hashCode covers the same five members. clone builds a copy in which each non-null member, and
 * each cart in the list, is cloned in turn.
 */
package com.sydevan.me.data.db.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductUiDto implements Cloneable {
    public ProductDbDto productDbDto = null;
    public Customization customization = null;
    public List<Cart> carts = null;
    public FavoriteProducts favoriteProducts = null;
    public PreviouslyOrderedProducts prevOrderedProduct = null;

    /**
     * check if the two customizations are same or not
     */
    private boolean areCustomizationSame(Customization customization, Customization customization1){
        if( customization == null && customization1 == null ){
            return true;
        }
        else if( customization != null && customization1 != null ) {
            if (!customization.equals(customization1)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * check if the two favorites are same or not
     */
    private boolean areFavoriteSame(FavoriteProducts favoriteProducts, FavoriteProducts favoriteProducts1){
        if( favoriteProducts == null || favoriteProducts1 == null ){
            if( !( favoriteProducts == null && favoriteProducts1 == null )){
                return false;
            }
        } else if( !favoriteProducts.equals(favoriteProducts1) ){
            return false;
        }
        return true;
    }

    /**
     * check if two previously ordered are same or not
     */
    private boolean arePreviouslyOrderedSame(PreviouslyOrderedProducts previouslyOrderedProducts, PreviouslyOrderedProducts previouslyOrderedProducts1) {

        if( previouslyOrderedProducts == null || previouslyOrderedProducts1 == null ){
            if( !(previouslyOrderedProducts == null && previouslyOrderedProducts1 == null )){
                return false;
            }
        } else {
            return previouslyOrderedProducts.equals(previouslyOrderedProducts1);
        }
        return true;
    }

    /**
     * check if the two cart lists hold equal carts in the same order
     */
    private boolean areSameCartList(List<Cart> carts, List<Cart> carts1) {
        if( carts == null && carts1 == null ){
            return true;
        }
        // Checking the sizes first keeps carts1.get(i) inside the loop within range.
        if( carts == null || carts1 == null || carts.size() != carts1.size() ){
            return false;
        }

        for( int i = 0; i < carts.size(); i++ ){
            Cart cart = carts.get(i);
            Cart cart1 = carts1.get(i);
            if( !cart.equals( cart1 ) ){
                return false;
            }
        }
        return true;
    }

    /**
     * super.clone copies only the field references, and each later step replaces a shared
     * reference with a fresh clone so that edits to the copy do not reach the original's members.
     * productDbDto is cloned without a null check, so it must be set before clone is called.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ProductUiDto tempProductUiDto = (ProductUiDto) super.clone();
        tempProductUiDto.setProductDbDto( (ProductDbDto) tempProductUiDto.getProductDbDto().clone() );
        if( tempProductUiDto.getCustomization() != null){
            tempProductUiDto.setCustomization(tempProductUiDto.getCustomization().clone());
        }
        if( tempProductUiDto.getFavoriteProducts() != null){
            tempProductUiDto.setFavoriteProducts( (FavoriteProducts) tempProductUiDto.getFavoriteProducts().clone() );
        }
        if( tempProductUiDto.getPrevOrderedProduct() != null){
            tempProductUiDto.setPrevOrderedProduct( (PreviouslyOrderedProducts) tempProductUiDto.getPrevOrderedProduct().clone() );
        }
        // A new ArrayList is built, so adding or removing carts in the clone leaves the original
        // list unchanged, and each cart inside it is a separate clone.
        if( carts != null ){
            ArrayList<Cart> tempCartList = new ArrayList<>();
            for( Cart cart : carts ){
                tempCartList.add( (Cart) cart.clone() );
            }
            tempProductUiDto.setCarts( tempCartList );
        }


        return tempProductUiDto;
    }

    /**
     * productDbDto is dereferenced without a check on the receiving object, so it must be non-null
     * there before equals is called.
     */
    @Override
    public boolean equals(Object productUiDto) {
        if( productUiDto == null || getClass() != productUiDto.getClass()){
            return false;
        }
        if( this == productUiDto ){
            return true;
        }

        ProductUiDto tempProductUiDto = (ProductUiDto) productUiDto;
        // All five parts must match. Because && short-circuits, the first mismatch skips the
        // comparisons after it.
        if( !( productDbDto.equals( tempProductUiDto.productDbDto ) &&
                areCustomizationSame( customization, tempProductUiDto.customization ) &&
                areFavoriteSame( favoriteProducts, tempProductUiDto.favoriteProducts ) &&
                arePreviouslyOrderedSame( prevOrderedProduct, tempProductUiDto.prevOrderedProduct ) &&
                areSameCartList(carts, tempProductUiDto.carts )) ){
            return false;
        }

        return true;
    }

    public List<Cart> getCarts() {
        return carts;
    }

    public Customization getCustomization() {
        return customization;
    }

    public FavoriteProducts getFavoriteProducts() {
        return favoriteProducts;
    }

    public PreviouslyOrderedProducts getPrevOrderedProduct() {
        return prevOrderedProduct;
    }

    public ProductDbDto getProductDbDto() {
        return productDbDto;
    }

    /**
     * Hashes the same five members that equals compares. List.hashCode depends on element order,
     * which matches the order-sensitive cart comparison.
     */
    @Override
    public int hashCode() {
        return Objects.hash(productDbDto, customization, carts, favoriteProducts, prevOrderedProduct);
    }

    public void setCarts(List<Cart> carts) {
        this.carts = carts;
    }

    public void setCustomization(Customization customization) {
        this.customization = customization;
    }

    public void setFavoriteProducts(FavoriteProducts favoriteProducts) {
        this.favoriteProducts = favoriteProducts;
    }

    public void setPrevOrderedProduct(PreviouslyOrderedProducts prevOrderedProduct) {
        this.prevOrderedProduct = prevOrderedProduct;
    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }
}
