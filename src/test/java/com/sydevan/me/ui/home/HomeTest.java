package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A signed-in user's home screen from the launcher: its widgets take the screen, and a tap on the
 * menu button opens the side menu of a signed-in user, whose rows open their screens (FAQ on its
 * titled page); the Deals banner opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Test
    public void homeShowsAndItsSideMenuOpensTheMenu() throws Exception {
        HomeActivity activity = HomeTaps.launchSignedIn("529876501");
        View screen = activity.getHomeFragment().requireView();
        RecyclerView widgets = screen.findViewById(R.id.rv_home);
        Screens.shot(activity, "home");
        // the server's home: deals, the menu to explore, best sellers, what is new, the rewards card
        // and the reorder card (folded away without a past order)
        assertTrue(widgets.isShown() && widgets.getHeight() > 960);
        assertEquals(6, widgets.getAdapter().getItemCount());
        assertNotNull(Screens.findText(widgets, "Explore the menu"));

        // the Deals banner's image opens what its action names, the menu, whose back arrow returns
        Screens.tap(Screens.row(widgets, "Deals").findViewById(R.id.image));
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("MenuFragment");
        assertNotNull(menu);
        Screens.tap(menu.requireView().findViewById(R.id.iv_back));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MenuFragment"));

        Screens.tap(screen.findViewById(R.id.iv_menu));
        Screens.shot(activity, "home-side-menu");
        RecyclerView rows = screen.findViewById(R.id.rv_side_menu);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertNotNull(Screens.findText(rows, "Settings"));

        // FAQ, a web-backed page, opens in the app under its title, from the server's FAQ address,
        // and its close returns
        Screens.tapText(rows, "FAQ");
        StaticPageFragment faq = (StaticPageFragment) activity.getSupportFragmentManager().findFragmentByTag("StaticPageFragment");
        Screens.shot(activity, "home-faq");
        assertNotNull(Screens.findText(faq.requireView(), "FAQ"));
        assertEquals(TestApp.server.baseUrl() + "user-service/faq", shadowOf(faq.webView).getLastLoadedUrl());
        Screens.tap(faq.requireView().findViewById(R.id.iv_close));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("StaticPageFragment"));

        Screens.tapText(rows, "Explore menu");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MenuFragment"));
    }
}
