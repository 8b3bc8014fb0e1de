package com.sydevan.me.common;

/**
 * Implemented by activities that must react when no location can be had.
 */
public interface LocationCallbacks {
    void onLocationUnavailable();
}
