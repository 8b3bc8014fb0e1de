/*
 * Read-only view of a service status: a type, enable and visible flags, and a list of integer
 * payment methods.
 */
package com.sydevan.me.data.model;

import java.util.List;

public class AdvanceOrderServiceStatus {
    private List<Integer> paymentMethods;
    private String type;
    private boolean enable;
    private boolean visible;

    /**
     * Returns the stored list itself, which may be null when nothing filled it.
     */
    public List<Integer> getPaymentMethods() {
        return paymentMethods;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isVisible() {
        return visible;
    }
}
