package app.core.shared.common.support.helpers;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * Touching the address search field starts a new search: the field takes the focus and shows its
 * cursor. The touch is not consumed, so the field still handles it.
 */
public final class SearchTouchListener implements View.OnTouchListener {

    public final int kind;
    public final LocationFragment fragment;

    public SearchTouchListener(int kind, LocationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.startLocationChange();
        }
        return false;
    }
}
