/*
 * Describes one favorite product: table and product ids, a creation time stamped at construction,
 * two display flags and a ProductDbDto payload, of which productsV1 is the one the methods use.
 * Cloning deep-copies productsV1. equals compares the ids, both flags and productsV1, while
 * hashCode uses only the ids and flags.
 */
package com.sydevan.me.data.db.entity;

public class FavoriteProducts implements Cloneable {


    private int favoriteProductTableProductId;
    private int productId;



    /**
     * Package-private flags with no constructor parameter; both start false and change only
     * through their setters or direct package access.
     */
    boolean belongToFavCategory = false;
    boolean isFavHeader = false;

    public FavoriteProducts(int favoriteProductTableProductId,
                            int productId, ProductDbDto productsV1) {

        this.favoriteProductTableProductId = favoriteProductTableProductId;
        this.productId = productId;
        this.productsV1 = productsV1;
        // Creation time in epoch milliseconds. It is not part of equals or hashCode, so objects
        // made at different times can still be equal.
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Starts null, is not set by the constructor, and is shared rather than copied by clone.
     */
    @Deprecated
    private ProductDbDto products = null;

    private ProductDbDto productsV1;

    private long createdAt;


    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isBelongToFavCategory() {
        return belongToFavCategory;
    }

    public boolean isFavHeader() {
        return isFavHeader;
    }

    public int getFavoriteProductTableProductId() {
        return favoriteProductTableProductId;
    }

    public int getProductId() {
        return productId;
    }

    public ProductDbDto getProducts() {
        return products;
    }

    public ProductDbDto getProductsV1() {
        return productsV1;
    }

    public void setBelongToFavCategory(boolean belongToFavCategory) {
        this.belongToFavCategory = belongToFavCategory;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFavHeader(boolean favHeader) {
        isFavHeader = favHeader;
    }

    public void setFavoriteProductTableProductId(int favoriteProductTableProductId) {
        this.favoriteProductTableProductId = favoriteProductTableProductId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProducts(ProductDbDto products) {
        this.products = products;
    }

    public void setProductsV1(ProductDbDto productsV1) {
        this.productsV1 = productsV1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Replaces the shallow-copied productsV1 with its own clone, so edits to one copy's
        // payload do not reach the other.
        FavoriteProducts clonedProduct = (FavoriteProducts) super.clone();
        clonedProduct.setProductsV1((ProductDbDto) clonedProduct.getProductsV1().clone());
        return clonedProduct;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavoriteProducts)) return false;

        FavoriteProducts that = (FavoriteProducts) o;

        // Returns false when the other object has no productsV1, even if this object's payload is
        // null too.
        return that != null && that.productsV1 != null && this.productId == that.productId
                && this.belongToFavCategory == that.belongToFavCategory
                && this.favoriteProductTableProductId == that.favoriteProductTableProductId
                && this.isFavHeader == that.isFavHeader
                && this.productsV1.equals(that.productsV1);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the ids and flags, with booleans counted as 1 or 0. For
        // ids 2 and 7 with both flags false: ((2*31+7)*31+0)*31+0 = 66309.
        int result = favoriteProductTableProductId;
        result = 31 * result + productId;
        result = 31 * result + (belongToFavCategory ? 1 : 0);
        result = 31 * result + (isFavHeader ? 1 : 0);
        return result;
    }
}
