package com.sydevan.me.data.model;

/**
 * Whether the order's payment allows checking out with a single click.
 */
public class PaymentSingleClick {
    private boolean singleClickCheckout;

    public boolean getSingleClickCheckout() {
        return singleClickCheckout;
    }
}
