package com.torlevex.notificationcenter.enums;

/**
 * Where the notification centre sends its analytics events. The screens track an event for the
 * first and the third kind.
 */
public enum EventServiceType {
    FIREBASE,
    NONE,
    ALL
}
