package com.pelrolia.sdk.presentation.pelrolia_home.viewholders;

/**
 * Told when the points alert row of the rewards home is tapped, with the alert's text.
 */
public interface MorePointAlertListener {
    void alertClicked(String message);
}
