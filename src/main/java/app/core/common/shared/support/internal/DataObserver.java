package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

import java.util.List;

/**
 * One observer class for several screens; kind picks the screen and what the value means.
 */
public final class DataObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            // The saved-address screen keeps the cart items it was last given.
            case 8:
                ((SavedAddressFragment) target).cartItems = (List) obj;
                return;
            // The side menu shows the signed-in user's details.
            case 15:
                ((SideMenuBaseFragment) target).bindUserInfo((UserModel) obj);
                return;
            // The side menu switches between its signed-in and guest rows.
            case 23:
                ((SideMenuBaseFragment) target).setLoginState(Boolean.TRUE.equals(obj));
                return;
            default:
        }
    }
}
