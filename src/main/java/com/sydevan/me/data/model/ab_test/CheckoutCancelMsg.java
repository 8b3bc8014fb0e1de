/*
 * Read-only holder of a single message string, nested inside TestData.
 */
package com.sydevan.me.data.model.ab_test;

public class CheckoutCancelMsg {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
