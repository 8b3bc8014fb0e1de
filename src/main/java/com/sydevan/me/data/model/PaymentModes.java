/*
 * Describes one payment mode with an id, a name, and int active and default flags; only the
 * default flag has a setter.
 */
package com.sydevan.me.data.model;

public class PaymentModes {
    private int active;
    private int defaultPayment;
    private int id;
    private String name;

    public int getActive() {
        return active;
    }

    public int getDefaultPayment() {
        return defaultPayment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDefaultPayment(int defaultPayment) {
        this.defaultPayment = defaultPayment;
    }
}
