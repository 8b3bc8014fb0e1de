/*
 * Two label strings, filled from the upper-case JSON keys FUTURE and IMMEDIATE through their
 * SerializedName annotations.
 */
package com.sydevan.me.data.model.advance_order_label;

import com.google.gson.annotations.SerializedName;

public class AdvanceOrderLabelData {
    @SerializedName("FUTURE")
    private String fUTURE;
    @SerializedName("IMMEDIATE")
    private String iMMEDIATE;

    public String getFUTURE() {
        return fUTURE;
    }

    public String getIMMEDIATE() {
        return iMMEDIATE;
    }
}
