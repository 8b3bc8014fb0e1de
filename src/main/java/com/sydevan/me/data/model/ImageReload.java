/*
 * Wraps one image address; the no-argument constructor leaves it null.
 */
package com.sydevan.me.data.model;

public class ImageReload {
    private String imageUrl;

    public ImageReload() {
    }

    public ImageReload(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
