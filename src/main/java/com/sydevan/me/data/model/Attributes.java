/*
 * Read-only set of four strings: an action, a type, and the en and ar texts.
 */
package com.sydevan.me.data.model;

public class Attributes {
    private String action;
    private String ar;
    private String en;
    private String type;

    public String getAction() {
        return action;
    }

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    public String getType() {
        return type;
    }
}
