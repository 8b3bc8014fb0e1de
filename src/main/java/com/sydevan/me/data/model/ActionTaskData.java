/*
 * Carries a task type together with either a category id or a video URL. The chosen constructor
 * decides which of the two is filled.
 */
package com.sydevan.me.data.model;

public class ActionTaskData {
    private int categoryId;
    private String type;
    private String videoUrl;

    /**
     * Leaves type and videoUrl null and categoryId 0. type has no setter, so it stays null for
     * objects built this way.
     */
    public ActionTaskData() {
    }

    /**
     * Sets only the category; videoUrl stays null until setVideoUrl is called.
     */
    public ActionTaskData(String type, int categoryId) {
        this.type = type;
        this.categoryId = categoryId;
    }

    /**
     * Sets only the video URL; categoryId stays 0 until setCategoryId is called.
     */
    public ActionTaskData(String type, String videoUrl) {
        this.type = type;
        this.videoUrl = videoUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
