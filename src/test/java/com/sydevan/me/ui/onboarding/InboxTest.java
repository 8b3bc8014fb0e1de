package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.common.shared.support.internal.AppInboxFragment;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen's bell opens the app inbox, which with no messages says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class InboxTest {

    @Test
    public void theBellOpensTheInbox() throws Exception {
        // a user with a profile, whom the server signed in
        String token = Screens.signIn("505556667");
        Screens.post("user-service/create-profile", "{\"name\":\"Lina Haddad\",\"email\":\"lina@example.com\"}", token).close();
        // the config a signed-in home fetched, then the home of this user's session
        Screens.signedInHome();
        PrefManager.getInstance().saveAccessToken(token);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle();
        home.findViewById(R.id.cl_home_noti).performClick();
        Screens.settle();

        AppInboxFragment inbox = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppInboxFragment) {
                inbox = (AppInboxFragment) fragment;
            }
        }
        assertNotNull(inbox);
        Onboarding.shot(home, "inbox");
        TextView empty = (TextView) inbox.inboxView.emptyView;
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(home.getString(R.string.no_notifications), empty.getText().toString());
    }
}
