/*
 * Stores, for each image name, the etag and last-modified validator strings and a refresh time,
 * all kept exactly as given, with no checks or conversions.
 */
package com.sydevan.me.data.db.entity;

public class ImageEtag {
    private String lastModified;
    /**
     * Held as a long; this class sets no unit for it, and it defaults to 0.
     */
    private long imageRefreshTime;
    private String etag;
    private String imageName;

    public String getEtag() {
        return etag;
    }

    public String getImageName() {
        return imageName;
    }

    public long getImageRefreshTime() {
        return imageRefreshTime;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageRefreshTime(long imageRefreshTime) {
        this.imageRefreshTime = imageRefreshTime;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
