package com.pelrolia.sdk.presentation.pelrolia_home.adapter;

/**
 * Told when a "how it works" entry is tapped to open or close it.
 */
public interface LoyaltyFaqListener {
    void collsapExpendClick(int itemPosition);
}
