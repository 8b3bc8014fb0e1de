/*
 * A subscription attached to a saved card, identified by a single string.
 */
package com.sydevan.me.data.model.savedcards;

public class Subscription {
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }
}
