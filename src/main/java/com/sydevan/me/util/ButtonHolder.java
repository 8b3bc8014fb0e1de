/*
 * Holds one button for the offer listener role.
 */
package com.sydevan.me.util;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonHolder implements DialogUtils.OfferListener {

    public final AppCompatButton button;

    public ButtonHolder(AppCompatButton button) {
        this.button = button;
    }
}
