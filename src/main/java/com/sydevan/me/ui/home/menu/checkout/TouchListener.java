package com.sydevan.me.ui.home.menu.checkout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of checkout views, picked by kind: 1 is the "now" option while ordering now is
 * not available, whose touches are taken so it cannot be chosen.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final CheckOutFragment fragment;

    public TouchListener(int kind, CheckOutFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
            default:
                return true;
        }
    }
}
