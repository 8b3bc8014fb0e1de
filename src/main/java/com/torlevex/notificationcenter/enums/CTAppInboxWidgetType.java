package com.torlevex.notificationcenter.enums;

/**
 * The inbox message types of the messaging SDK, by the names their enum constants carry.
 */
public enum CTAppInboxWidgetType {
    SIMPLE("SimpleMessage"),
    MESSAGE_ICON("IconMessage"),
    CAROUSEL("CarouselMessage"),
    CAROUSEL_IMAGE_ONLY("CarouselImageMessage");

    private final String type;

    CTAppInboxWidgetType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
