package com.sydevan.me.data.model.lightningpaypopup;

public class Action {
    private String title;

    public String getTitle() {
        return title;
    }
}
