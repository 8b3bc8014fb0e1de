/*
 * Touch listener that returns true for each event, so the view it is set on skips its own touch
 * handling.
 */
package app.core.common.shared.support.internal;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment;

public final class TouchBlockingListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int state = MyFavoriteProductFragment.state;
        // consume every touch
        return true;
    }
}
