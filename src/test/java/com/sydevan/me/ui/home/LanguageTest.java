package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.MenuSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The side menu's language row switches the app to Arabic: the home screen comes back as it was
 * left (a menu a tile opened and its back arrow closed stays closed), with the server's Arabic home,
 * and the row offers English; the Arabic side menu's FAQ row opens the FAQ
 * page under its Arabic title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageTest {

    @Test
    public void theLanguageRowSwitchesTheHomeToArabic() throws Exception {
        HomeActivity activity = MenuSteps.launchAtTen("551122901");
        // a pick-up store, which the switch keeps
        MenuSteps.pickUpAt(activity, "Downtown Boulevard");
        View screen = activity.getHomeFragment().requireView();
        // a tile of the home's menu row opens the menu, and its back arrow closes it
        View row = Screens.row(screen.findViewById(R.id.rv_home), "Explore the menu");
        Screens.tap(Screens.row(row.findViewById(R.id.rv), "Desserts"));
        Screens.tap(MenuSteps.screen(activity, "MenuFragment").findViewById(R.id.iv_back));
        Screens.tap(screen.findViewById(R.id.iv_menu));
        Screens.tap(screen.findViewById(R.id.tv_language));
        assertEquals("Ar", PrefManager.getAppLanguage());
        // the recreated home comes back as it was left, without the menu the tile had opened
        HomeActivity recreated = (HomeActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(resumed -> resumed instanceof HomeActivity && resumed != activity).findFirst().get();
        Screens.shot(recreated, "home-arabic-recreated");
        assertNull(MenuSteps.screen(recreated, "MenuFragment"));

        // the Arabic home, opened again from the launcher
        HomeActivity arabic = HomeTaps.launch();
        View home = arabic.getHomeFragment().requireView();
        Screens.shot(arabic, "home-arabic");
        RecyclerView widgets = home.findViewById(R.id.rv_home);
        assertNotNull(Screens.findText(widgets, "تصفح القائمة"));
        // the store stays chosen, and its menu is fetched in Arabic: its own best seller shows
        assertEquals("Downtown Boulevard, Dubai", ((android.widget.TextView) home.findViewById(R.id.tv_address)).getText().toString());
        Screens.row(widgets, "الأكثر مبيعا");
        Screens.settle();
        assertNotNull(Screens.findText(Screens.row(widgets, "الأكثر مبيعا"), "برجر فيليه حار"));
        // the order modes of the Arabic config
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tb_delivery_type)).getTabCount());
        assertEquals("English", ((android.widget.TextView) home.findViewById(R.id.tv_language)).getText().toString());

        // the Arabic side menu's rows stand where the English ones do: its FAQ row opens the FAQ page
        Screens.tap(home.findViewById(R.id.iv_menu));
        Screens.shot(arabic, "side-menu-arabic");
        assertNotNull(Screens.findText(home, "المكافآت"));
        // the loyalty module follows the language: the rewards row lists its rewards in Arabic
        Screens.tap(home.findViewById(R.id.ll_rewards));
        Screens.shot(arabic, "rewards-arabic");
        assertNotNull(Screens.findText(arabic.getSupportFragmentManager().findFragmentByTag("HomeLoyaltyFragment").requireView(), "بطاطس مجانية"));
        arabic.onBackPressed();
        Screens.tap(home.findViewById(R.id.iv_menu));
        Screens.tapText(home.findViewById(R.id.rv_side_menu), "الأسئلة الشائعة");
        StaticPageFragment faq = (StaticPageFragment) arabic.getSupportFragmentManager().findFragmentByTag("StaticPageFragment");
        Screens.shot(arabic, "faq-arabic");
        assertNotNull(Screens.findText(faq.requireView(), "الأسئلة الشائعة"));
        assertEquals(TestApp.server.baseUrl() + "user-service/faq", shadowOf(faq.webView).getLastLoadedUrl());
    }
}
