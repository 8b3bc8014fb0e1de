/*
 * One pickup instruction step: an image reference and its text.
 */
package com.sydevan.me.data.model.qrPickUp;

public class Instr {
    private String image;
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
