package app.core.common.shared.support.internal;

import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;

import java.util.ArrayList;

/**
 * Keeps the native display units received during the session, for the home widgets built later.
 */
public final class CTNativeDisplayStore {
    public static CTNativeDisplayStore instance;

    /**
     * The widget units received so far; displayUnits is the same list.
     */
    public final ArrayList<ContentListener> contentList = new ArrayList<>();
    public final ArrayList<ContentListener> displayUnits = contentList;
    public CTCheckLoyaltyModel checkLoyaltyModel;
    public CTNativeDisplayMessage pendingDisplay;

    public static synchronized CTNativeDisplayStore getInstance() {
        if (instance == null) {
            instance = new CTNativeDisplayStore();
        }
        return instance;
    }
}
