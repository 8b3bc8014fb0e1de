/*
 * Gson model for one date entry in a slot response, made of a "default" marker and a long "value"
 * that change only through the getters and setters.
 */
package com.sydevan.me.data.model.slotresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Date {

    /**
     * Named _default because default is a Java keyword, and boxed so a missing key leaves null
     * rather than false.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;
    @SerializedName("value")
    @Expose
    private long value;

    public Date() {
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
    public long getValue() {
        return value;
    }

    /**
     * 
     * @param value
     *     The value
     */
    public void setValue(long value) {
        this.value = value;
    }

}
