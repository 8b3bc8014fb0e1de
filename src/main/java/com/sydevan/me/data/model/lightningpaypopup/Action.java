/*
 * A title and description pair that appears in a payment popup's action list.
 */
package com.sydevan.me.data.model.lightningpaypopup;

public class Action {
    private String description;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
