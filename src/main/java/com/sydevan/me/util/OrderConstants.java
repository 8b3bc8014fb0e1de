package com.sydevan.me.util;

/**
 * Constants shared by the order tracking screens.
 */
public final class OrderConstants {

    /**
     * Whose order is tracked: the signed-in user's own, or one looked up by order id.
     */
    public enum TrackOrderFor {
        SELF,
        OTHER
    }
}
