package app.core.common.shared.support.internal;

import com.sydevan.me.data.preference.PrefManager;

/**
 * The currency stored with the menu.
 */
public final class CurrencyStore {
    public static String getStoredString() {
        return PrefManager.getInstance().getCurrency();
    }
}
