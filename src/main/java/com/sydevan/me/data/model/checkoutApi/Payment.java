/*
 * A read-only payment record that is Serializable, so it can be written by Java serialization. The
 * amount is a float, so a value such as 0.1 is held only approximately.
 */
package com.sydevan.me.data.model.checkoutApi;

import java.io.Serializable;

/**
 * How an order was paid: the method, its group and the amount charged.
 */
public class Payment implements Serializable {
    private float amount;
    private String name;
    private String paymentGroupCode;
    private int paymentMethodGroupId;
    private int paymentMethodId;

    public float getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getPaymentGroupCode() {
        return paymentGroupCode;
    }

    public int getPaymentMethodGroupId() {
        return paymentMethodGroupId;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }
}
