package com.sydevan.me.data.model.lightningpaypopup;

public class LightningPopup {
    private String action;
    private String description;
    private Object description1;
    private Object description2;
    private String descriptionImage;
    private Object heading;
    private String headingImage;
    private String image;
    private String lightningIcon;
    private Object subDescription;
    private String title;

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public Object getDescription1() {
        return description1;
    }

    public Object getDescription2() {
        return description2;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public Object getHeading() {
        return heading;
    }

    public String getHeadingImage() {
        return headingImage;
    }

    public String getImage() {
        return image;
    }

    public String getLightningIcon() {
        return lightningIcon;
    }

    public Object getSubDescription() {
        return subDescription;
    }

    public String getTitle() {
        return title;
    }
}
