package com.torlevex.notificationcenter.enums;

/**
 * The inbox list's row kinds, each with the view type its adapter uses.
 */
public enum AppInboxWidgetType {
    SIMPLE(0),
    MESSAGE_ICON(1),
    CAROUSEL(2),
    CAROUSEL_IMAGE_ONLY(3);

    private final int widgetType;

    AppInboxWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public int getWidgetType() {
        return widgetType;
    }
}
