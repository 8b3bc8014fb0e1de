/*
 * Touch listener whose action depends on kind. Kind 0 shows a not-available message on a
 * drive-thru fragment, and any other kind clears the menu adapter's selection. Both branches
 * return true, consuming the event.
 */
package app.core.common.shared.support.internal;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.kfc.me.R;

public final class TouchActionListener implements View.OnTouchListener {

    public final Object target;

    public final int kind;

    public TouchActionListener(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppStrings.Provider provider = AppStrings.PROVIDER;
        Object obj = target;
        switch (kind){
            case 0:
                DriveThruFragment driveThruFragment = (DriveThruFragment) obj;
                int i = DriveThruFragment.DEFAULT_MODE;
                // Ignore repeated taps within 300 ms
                if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - driveThruFragment.lastActionTime > 300) {
                    driveThruFragment.showMessage(provider.get(App.appContext).getString(R.string.txt_this_feature_is_not_available));
                    // lastActionTime moves only when a message is shown. Example: a message at
                    // 1000 ms means a tap lifting at 1200 ms is ignored and one at 1350 ms shows
                    // it again.
                    driveThruFragment.lastActionTime = event.getEventTime();
                }
                return true;
            default:
                MenuViewHolder.MenuActionListener listener = (MenuViewHolder.MenuActionListener) obj;
                int position = MenuViewHolder.DEFAULT_POSITION;
                // For this kind, the listener passed in must be a MenuAdapter, or the cast throws.
                MenuAdapter menuAdapter = (MenuAdapter) listener;
                // -1 means no selection. The full refresh runs only when a selection is actually
                // cleared, so repeated touches of any action type cause no extra redraws.
                if (menuAdapter.selectedPosition != -1) {
                    menuAdapter.selectedPosition = -1;
                    menuAdapter.notifyDataSetChanged();
                }
                return true;
        }
    }
}
