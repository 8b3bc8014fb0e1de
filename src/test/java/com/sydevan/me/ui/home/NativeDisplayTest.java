/*
 * Feeds two CleverTap display units straight into the SDK's callback manager on a signed-in home.
 * It then checks that the home fragment's widget list grows by only the unit in the app's
 * language. widgetUnit builds each unit from custom key-value JSON, so the test sets title,
 * sequence and language itself.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A native display unit that CleverTap delivers to the home screen shows among the home widgets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NativeDisplayTest {

    @Test
    public void aDisplayUnitShowsAsAHomeWidget() throws InterruptedException, JSONException {
        HomeActivity activity = Screens.signedInHome();
        HomeFragment home = activity.getHomeFragment();
        // Widgets already present; the new unit is expected after them, at this index.
        int shown = home.homeWidgets.size();
        assertTrue(shown > 0);

        // The unit in the app's language shows; the one in the other language does not.
        ArrayList<CleverTapDisplayUnit> units = new ArrayList<>();
        units.add(widgetUnit("unit-1", 9, "Weekend offer", "En"));
        units.add(widgetUnit("unit-2", 10, "عرض", "Ar"));
        // Delivers the units as if the SDK had just loaded them.
        CleverTapAPI.getDefaultInstance(activity).getCoreState().getCallbackManager().notifyDisplayUnitsLoaded(units);
        // Lets the delivered units be processed before the list is read.
        Screens.settle();

        // Exactly one widget is added. With 3 widgets before, the list holds 4 and the English
        // unit sits at index 3.
        assertEquals(shown + 1, home.homeWidgets.size());
        assertEquals("Weekend offer", home.homeWidgets.get(shown).getHomeWidget().getTitle());
    }

    /**
     * The widget JSON travels as a string under the NewWidget key of custom_kv; its id and
     * sequence both take sequence.
     */
    private static CleverTapDisplayUnit widgetUnit(String id, int sequence, String title, String language) throws JSONException {
        JSONObject widget = new JSONObject().put("id", sequence).put("sequence", sequence).put("widgetType", "BANNER_SMALL")
                .put("title", title).put("language", language);
        return CleverTapDisplayUnit.toDisplayUnit(new JSONObject().put("wzrk_id", id).put("type", "custom-key-value")
                .put("custom_kv", new JSONObject().put("NewWidget", widget.toString())));
    }
}
