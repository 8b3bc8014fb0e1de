/*
 * Request holding only an order id, set by the one-argument constructor.
 */
package com.sydevan.me.data.model;

public class GetSmsRequest {
    private String orderId;

    public GetSmsRequest() {
    }

    public GetSmsRequest(String orderId) {
        this.orderId = orderId;
    }
}
