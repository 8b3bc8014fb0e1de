package com.sydevan.me.data.model.qrPickUp;

public class Instr {
    private String image;
    private Object text;

    public String getImage() {
        return image;
    }

    public Object getText() {
        return text;
    }
}
