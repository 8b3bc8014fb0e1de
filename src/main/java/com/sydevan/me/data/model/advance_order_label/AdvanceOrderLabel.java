package com.sydevan.me.data.model.advance_order_label;

/**
 * Advance order labels of one order type, in Arabic and English.
 */
public class AdvanceOrderLabel {
    private AdvanceOrderLabelData arData;
    private AdvanceOrderLabelData enData;

    public AdvanceOrderLabelData getArData() {
        return arData;
    }

    public AdvanceOrderLabelData getEnData() {
        return enData;
    }
}
