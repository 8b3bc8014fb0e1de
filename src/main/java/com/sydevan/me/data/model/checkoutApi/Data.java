/*
 * Response data of a checkout call, holding the cart validation result and the placed order, each
 * read through its getter.
 */
package com.sydevan.me.data.model.checkoutApi;

import com.sydevan.me.data.cartModel.CartValidationResModel;

public class Data {
    private CartValidationResModel cartValidate;
    private OrderPlaced orderPlaced;

    public CartValidationResModel getCartValidate() {
        return cartValidate;
    }

    public OrderPlaced getOrderPlaced() {
        return orderPlaced;
    }
}
