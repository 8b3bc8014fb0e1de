/*
 * Top-level labels response holding one AdvanceOrderLabel for each of five order types: carhop,
 * delivery, dine-in, drive-thru and store. Each is read through its own getter.
 */
package com.sydevan.me.data.model.advance_order_label;

public class AdvanceOrderLabelResponse {
    private AdvanceOrderLabel carhop;
    private AdvanceOrderLabel delivery;
    private AdvanceOrderLabel dineIn;
    private AdvanceOrderLabel driveThru;
    private AdvanceOrderLabel store;

    public AdvanceOrderLabel getCarhop() {
        return carhop;
    }

    public AdvanceOrderLabel getDelivery() {
        return delivery;
    }

    public AdvanceOrderLabel getDineIn() {
        return dineIn;
    }

    public AdvanceOrderLabel getDriveThru() {
        return driveThru;
    }

    public AdvanceOrderLabel getStore() {
        return store;
    }
}
