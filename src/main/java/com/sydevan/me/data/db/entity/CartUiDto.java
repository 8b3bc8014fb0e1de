/*
 * CartUiDto pairs a cart line with an optional product loaded separately, and getProductDbDto
 * chooses which product to show and tags where it came from.
 */
package com.sydevan.me.data.db.entity;

import app.core.common.shared.support.internal.ListItem;

public class CartUiDto implements ListItem {
    public ProductDbDto productDbDto;
    public Cart cart;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CartUiDto)) return false;
        CartUiDto that = (CartUiDto) o;
        return cart.equals(that.cart) && productDbDto.equals(that.productDbDto);
    }

    @Override
    public int hashCode() {
        int result = cart != null ? cart.hashCode() : 0;
        result = 31 * result + (productDbDto != null ? productDbDto.hashCode() : 0);
        return result;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    /**
     * Has a side effect: it sets isFromLocalDb to 1 on the held product or, when none is held, to
     * 0 on the cart's product. That fallback needs a non-null cart that carries a product.
     */
    public ProductDbDto getProductDbDto() {
        if (productDbDto != null) {
            productDbDto.setIsFromLocalDb(1);
            return productDbDto;
        } else {
            ProductDbDto productDbDto = cart.getProductDbDto();
            productDbDto.setIsFromLocalDb(0);
            return productDbDto;
        }


    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
