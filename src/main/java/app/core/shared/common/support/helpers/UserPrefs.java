package app.core.shared.common.support.helpers;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;

/**
 * The contact details a guest gave earlier, used to prefill the guest-details dialog.
 */
public final class UserPrefs {

    private UserPrefs() {
    }

    public static String getGuestPhone() {
        UserModel guest = PrefManager.getInstance().getGuestUser();
        return guest != null && guest.getPhnNo() != null ? guest.getPhnNo() : "";
    }

    public static String getGuestCountryCode() {
        UserModel guest = PrefManager.getInstance().getGuestUser();
        return guest != null && guest.getcCode() != null ? guest.getcCode() : "";
    }
}
