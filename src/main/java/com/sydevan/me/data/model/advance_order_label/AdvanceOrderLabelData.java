package com.sydevan.me.data.model.advance_order_label;

public class AdvanceOrderLabelData {
    private Object fUTURE;
    private Object iMMEDIATE;

    public Object getFUTURE() {
        return fUTURE;
    }

    public Object getIMMEDIATE() {
        return iMMEDIATE;
    }
}
