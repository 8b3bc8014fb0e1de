/*
 * Gson model for one slot entry, with the same "default" marker as Date paired with a string value
 * instead of a long.
 */
package com.sydevan.me.data.model.slotresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slot {

    /**
     * Boxed Boolean, so getDefault returns null when the JSON omits "default"; callers that unbox
     * it must check for null first.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;
    @SerializedName("value")
    @Expose
    private String value;

    public Slot() {
    }

    /**
     * 
     * @return
     *     The _default
     */
    public Boolean getDefault() {
        return _default;
    }

    /**
     * 
     * @param _default
     *     The default
     */
    public void setDefault(Boolean _default) {
        this._default = _default;
    }

    /**
     * 
     * @return
     *     The value
     */
    public String getValue() {
        return value;
    }

    /**
     * 
     * @param value
     *     The value
     */
    public void setValue(String value) {
        this.value = value;
    }

}
