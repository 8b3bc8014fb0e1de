/*
 * Immutable pair of a new quantity and whether it went up; the no-argument constructor leaves 0
 * and false.
 */
package com.sydevan.me.data.model;

public class QuantityChange {
    private int quantity;
    private boolean increased;

    public QuantityChange() {
    }

    public QuantityChange(int quantity, boolean increased) {
        this.quantity = quantity;
        this.increased = increased;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isIncreased() {
        return increased;
    }
}
