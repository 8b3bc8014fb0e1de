package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Each pick-up store chosen on the home screen opens its own menu: its categories as tabs, a tab
 * tapped scrolls the list to that category, the list scrolled by hand moves the tab to the category
 * of its first product shown, and the mega menu's sheet lists the categories and
 * moves the menu to the one tapped; the home's menu row holds the store's own categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    @Test
    public void eachStoreShowsItsOwnMenuWhoseCategoriesAreReachedByTabsAndTheMegaMenu() throws Exception {
        HomeActivity activity = MenuSteps.launchAtTen("558807101");
        MenuSteps.pickUpAt(activity, "Marina Walk");
        View menu = MenuSteps.openMenu(activity);
        Screens.shot(menu, "menu-store-101");
        assertEquals("Meals Sandwiches Sides Beverages", tabs(menu));
        // the pick-up tab chooses the store without the store link's sheet
        assertNull(Screens.dialog());
        // the list scrolled by hand moves the tab to the category of the first product shown
        RecyclerView list = menu.findViewById(R.id.rv_menu);
        // a first short scroll comes to rest, as a drag does, which frees the tabs to follow the list
        list.smoothScrollBy(0, 1);
        Screens.settle();
        for (int step = 0; step < 500 && !shown(menu).startsWith("[Classic Chicken Sandwich"); step++) {
            list.scrollBy(0, 10);
        }
        Screens.settle();
        assertEquals("Sandwiches", selectedTab(menu));

        tapTab(menu, "Beverages");
        assertEquals("[Coleslaw, Soft Drink, Water]", shown(menu));

        Screens.tap(menu.findViewById(R.id.tv_mega_menu));
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("MegaMenuBottomSheet").requireView();
        Screens.shot(sheet.getRootView(), "mega-menu");
        Screens.tap(Screens.row(sheet.findViewById(R.id.rv_mega_menu), "Sandwiches"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MegaMenuBottomSheet"));
        assertEquals("Classic Chicken Sandwich", shown(menu).substring(1).split(",")[0]);
        assertEquals("Sandwiches", selectedTab(menu));

        Screens.tap(menu.findViewById(R.id.iv_back));
        MenuSteps.pickUpAt(activity, "Downtown Boulevard");
        menu = MenuSteps.openMenu(activity);
        Screens.shot(menu, "menu-store-102");
        assertEquals("Burgers Desserts Beverages", tabs(menu));
        assertEquals("Hot Fillet Burger", shown(menu).substring(1).split(",")[0]);
        tapTab(menu, "Desserts");
        assertEquals("Chocolate Sundae", shown(menu).substring(1).split(",")[0]);

        // the home's menu row is the store's menu's: its Desserts tile opens the menu there
        Screens.tap(menu.findViewById(R.id.iv_back));
        View row = Screens.row(activity.getHomeFragment().requireView().findViewById(R.id.rv_home), "Explore the menu");
        Screens.tap(Screens.row(row.findViewById(R.id.rv), "Desserts"));
        menu = MenuSteps.screen(activity, "MenuFragment");
        Screens.shot(menu, "menu-store-102-from-home-tile");
        assertEquals("Desserts", selectedTab(menu));
    }

    /**
     * On the home screen, the menu row's category tile opens the menu at that category, and the
     * row's "View all" opens the whole menu.
     */
    @Test
    public void theHomesMenuRowOpensTheMenuAtTheCategoryTapped() throws Exception {
        HomeActivity activity = Screens.pickUpHome("558807102");
        View row = Screens.row(activity.getHomeFragment().requireView().findViewById(R.id.rv_home), "Explore the menu");
        Screens.tap(Screens.row(row.findViewById(R.id.rv), "Beverages"));
        View menu = MenuSteps.screen(activity, "MenuFragment");
        Screens.shot(menu, "menu-from-home-tile");
        assertEquals("Beverages", selectedTab(menu));

        Screens.tap(menu.findViewById(R.id.iv_back));
        assertNull(MenuSteps.screen(activity, "MenuFragment"));
        Screens.tapText(row, "View all");
        assertEquals("Meals Sandwiches Sides Beverages", tabs(MenuSteps.screen(activity, "MenuFragment")));
    }

    static String tabs(View menu) {
        TabLayout tabs = menu.findViewById(R.id.tb);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return names.toString();
    }

    static void tapTab(View menu, String name) throws InterruptedException {
        TabLayout tabs = menu.findViewById(R.id.tb);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                Screens.tap(tabs.getTabAt(i).view);
            }
        }
    }

    static String selectedTab(View menu) {
        TabLayout tabs = menu.findViewById(R.id.tb);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
    }

    /** The product names of the list's rows on screen, first to last. */
    static String shown(View menu) {
        RecyclerView list = menu.findViewById(R.id.rv_menu);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        List<String> names = new ArrayList<>();
        for (int i = rows.findFirstVisibleItemPosition(); i <= rows.findLastVisibleItemPosition(); i++) {
            names.add(((TextView) rows.findViewByPosition(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return names.toString();
    }
}
