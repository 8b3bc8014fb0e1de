/*
 * Payload of a test case, holding only a checkout cancel message.
 */
package com.sydevan.me.data.model.ab_test;

public class TestData {
    private CheckoutCancelMsg checkoutCancelMsg;

    public CheckoutCancelMsg getCheckoutCancelMsg() {
        return checkoutCancelMsg;
    }
}
