/*
 * Observer that branches on kind: 0 casts the new value to a List, and any other kind casts it and
 * reads HomeActivity.MODE; a non-List value throws ClassCastException.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.HomeActivity;

import java.util.List;

public final class HomeListObserver implements Observer {

    public final int kind;

    public HomeListObserver(int kind) {
        this.kind = kind;
    }
    @Override
    public final void onChanged (Object o) {
        switch (kind) {
            case 0:
                List menuList = (List) o;
                return;
            default:
                List storeList = (List) o;
                int mode = HomeActivity.MODE;
                return;
        }

    }
}
