/*
 * Click handler that opens or closes the Go Green options panel on the checkout screen. It rotates
 * the arrow icon to match, animating over 500 ms.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

public final class ArrowToggleListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public ArrowToggleListener(CheckOutFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        // Any rotation above zero counts as open. That state turns the arrow back to 0 and hides
        // the panel; otherwise the arrow turns to 180 and the panel shows.
        if (fragment.ivDownArrow.getRotation() > 0) {
            fragment.ivDownArrow.animate()
                    .setDuration(500)
                    .rotation(0);
            fragment.flGoGreen.setVisibility(View.GONE);
        } else {
            fragment.ivDownArrow.animate()
                    .setDuration(500)
                    .rotation(180);
            fragment.flGoGreen.setVisibility(View.VISIBLE);
        }
    }
}
