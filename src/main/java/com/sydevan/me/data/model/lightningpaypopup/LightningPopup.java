/*
 * The content of one payment popup: heading, title, three descriptions and a sub-description,
 * several image references, and a list of title and description actions. No field has a setter, so
 * any field that is not filled stays null.
 */
package com.sydevan.me.data.model.lightningpaypopup;

import java.util.List;

public class LightningPopup {
    /**
     * Each Action pairs a title with a description; the list may be null or empty.
     */
    private List<Action> action;
    private String description;
    private String description1;
    private String description2;
    private String descriptionImage;
    private String heading;
    private String headingImage;
    private String image;
    private String lightningIcon;
    private String subDescription;
    private String title;

    public List<Action> getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public String getHeading() {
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

    public String getSubDescription() {
        return subDescription;
    }

    public String getTitle() {
        return title;
    }
}
