/*
 * Top-level Gson result for a slot request, holding Date entries under "date" and Slot entries
 * under "slots". Date here is the same-package model, not java.util.Date.
 */
package com.sydevan.me.data.model.slotresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlotResponse {

    @SerializedName("date")
    @Expose
    private List<Date> date = null;
    @SerializedName("slots")
    @Expose
    private List<Slot> slots = null;

    public SlotResponse() {
    }

    /**
     * 
     * @return
     *     The date
     */
    public List<Date> getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The date
     */
    public void setDate(List<Date> date) {
        this.date = date;
    }

    /**
     * 
     * @return
     *     The slots
     */
    public List<Slot> getSlots() {
        return slots;
    }

    /**
     * 
     * @param slots
     *     The slots
     */
    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }

}
