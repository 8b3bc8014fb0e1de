package com.sydevan.me.data.model;

public class Attributes {
    private String action;
    private Object ar;
    private Object en;
    private String type;

    public String getAction() {
        return action;
    }

    public Object getAr() {
        return ar;
    }

    public Object getEn() {
        return en;
    }

    public String getType() {
        return type;
    }
}
