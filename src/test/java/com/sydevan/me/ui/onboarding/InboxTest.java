/*
 * Builds a signed-in home for a user with a profile, then opens the app inbox by tapping the bell
 * and finding the inbox fragment among the home's fragments. One test checks the empty state's
 * text. The other hands the messaging SDK's own inbox response handler a one-message payload
 * before the inbox opens. It then checks the row's title and description, and that tapping the row
 * starts a view intent for the message's link.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.internal.AppInboxFragment;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CoreState;
import com.clevertap.android.sdk.response.InboxResponse;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen's bell opens the app inbox, which with no messages says so; the messages the
 * messaging service sent show as rows, and a tapped row opens its link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class InboxTest {

    @Test
    public void theBellOpensTheInbox() throws Exception {
        HomeActivity home = home();
        AppInboxFragment inbox = openInbox(home);
        Screens.shot(home, "inbox");
        // With no inbox response processed, the empty view is the part shown, and its text is
        // compared as a TextView.
        TextView empty = (TextView) inbox.inboxView.emptyView;
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(home.getString(R.string.no_notifications), empty.getText().toString());
    }

    @Test
    public void messagesShowAndATappedOneOpensItsLink() throws Exception {
        HomeActivity home = home();
        // the messaging service's answer with an inbox message, handled as the SDK handles it
        // (its servers can't be had here)
        String link = "https://order.sydevan.me/store?countryId=UAE&storeId=102&type=fromStore";
        // The date is the current time in seconds (milliseconds divided by 1000), and the url
        // under android is the link the row must open.
        String message = "{\"_id\":\"m-1\",\"date\":" + System.currentTimeMillis() / 1000 + ",\"wzrk_id\":\"c-1\",\"msg\":{\"type\":\"simple\","
                + "\"content\":[{\"title\":{\"text\":\"Free fries\"},\"message\":{\"text\":\"With any meal this week\"},"
                + "\"action\":{\"hasUrl\":true,\"url\":{\"android\":{\"text\":\"" + link + "\"}},\"hasLinks\":false}}]}}";
        CoreState sdk = CleverTapAPI.getDefaultInstance(home).getCoreState();
        // The payload is processed with the home as context and must run before openInbox, so the
        // list is built with the message already stored.
        new InboxResponse(sdk.getConfig(), sdk.getCTLockManager(), sdk.getCallbackManager(), sdk.getControllerManager())
                .processResponse(new JSONObject("{\"inbox_notifs\":[" + message + "]}"), null, home);

        AppInboxFragment inbox = openInbox(home);
        Screens.shot(home, "inbox-messages");
        RecyclerView list = inbox.inboxView.listView;
        // Exactly one child row means the single message was stored and shown once.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Free fries", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("With any meal this week", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());

        // Drops intents the home queued earlier, so the next started intent is the one the row tap
        // produced.
        shadowOf(home).clearNextStartedActivities();
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
    }

    /** The home screen of a user with a profile, whom the server signed in. */
    private static HomeActivity home() throws Exception {
        // The server's token for the number posts the profile directly, and the response is closed
        // because only its effect on the server matters.
        String token = Screens.signIn("505556667");
        Screens.post("user-service/create-profile", "{\"name\":\"Lina Haddad\",\"email\":\"lina@example.com\"}", token).close();
        // the config a signed-in home fetched, then the home of this user's session
        Screens.signedInHome();
        PrefManager.getInstance().saveAccessToken(token);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle();
        return home;
    }

    private static AppInboxFragment openInbox(HomeActivity home) throws Exception {
        View bell = home.findViewById(R.id.cl_home_noti);
        // isShown also needs every ancestor visible, so a hidden bell fails here rather than at
        // the click.
        assertTrue(bell.isShown());
        bell.performClick();
        Screens.settle();
        AppInboxFragment inbox = null;
        // Scans every fragment of the home instead of one container, keeping the last inbox
        // fragment found; assertNotNull fails the test when the tap opened none.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppInboxFragment) {
                inbox = (AppInboxFragment) fragment;
            }
        }
        assertNotNull(inbox);
        return inbox;
    }
}
