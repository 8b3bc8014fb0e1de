package com.sydevan.me.data.model;

/**
 * One step of the menu and store sync: whether it is still running, and the error that ended it
 * ("NO_INTERNET_ERROR") or empty.
 */
public class HomeMenuSyncProgressModel {
    private boolean progress;
    private String error;

    public HomeMenuSyncProgressModel(boolean progress, String error) {
        this.progress = progress;
        this.error = error;
    }

    public boolean isProgress() {
        return progress;
    }

    public String getError() {
        return error;
    }
}
