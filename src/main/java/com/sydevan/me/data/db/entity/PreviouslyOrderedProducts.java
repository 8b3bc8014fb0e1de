/*
 * Records a product from an earlier order together with a timestamp. Equality and hashing use only
 * the two ids, so records that differ only in updatedAt count as equal.
 */
package com.sydevan.me.data.db.entity;

public class PreviouslyOrderedProducts implements Cloneable {


    private int prevOrderProductId;
    private int productId;
    private long updatedAt;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PreviouslyOrderedProducts that = (PreviouslyOrderedProducts) o;
        return prevOrderProductId == that.prevOrderProductId &&
                productId == that.productId;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal objects share a hash; ids 2
        // and 5 give 31*2+5 = 67.
        return 31 * prevOrderProductId + productId;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field, and all three fields are primitives, so the copy shares
        // no state with the original.
        return super.clone();
    }



    public int getPrevOrderProductId() {
        return prevOrderProductId;
    }

    public int getProductId() {
        return productId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setPrevOrderProductId(int prevOrderProductId) {
        this.prevOrderProductId = prevOrderProductId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
