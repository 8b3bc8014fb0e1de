/*
 * Consumes every touch on its view by returning true, so the view's own touch and click handling
 * does not receive those events.
 */
package app.core.common.shared.support.internal;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

public final class SavedCardsTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int state = SavedCardsFragment.DEFAULT_STATE;
        return true;
    }
}
