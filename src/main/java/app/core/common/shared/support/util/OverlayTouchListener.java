package app.core.common.shared.support.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

/**
 * The dimmed overlay beside the open side menu: touching it closes the menu and consumes the
 * touch, so the screen underneath receives nothing.
 */
public final class OverlayTouchListener implements View.OnTouchListener {

    public final SideMenuBaseFragment fragment;

    public OverlayTouchListener(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.isSideMenuOpen) {
            fragment.closeSideMenu();
        }
        return true;
    }
}
