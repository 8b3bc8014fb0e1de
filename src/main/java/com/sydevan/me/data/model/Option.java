/*
 * A selectable choice with an id and a title; only its int selection flag can be changed after
 * creation.
 */
package com.sydevan.me.data.model;

public class Option {
    private int id;
    private int isSelected;
    private String title;

    public int getId() {
        return id;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
