package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The heart on a menu row makes the product a favourite: the menu gains its "My favorites" tab,
 * whose section lists the product; the heart tapped again removes it from there. Hearted again, it
 * shows on the profile page's "My favorites" (side menu, Settings), where un-hearting removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouriteTest {

    @Test
    public void theHeartAddsAFavouriteToTheMenusFavouritesAndRemovesIt() throws Exception {
        HomeActivity activity = MenuSteps.launchAtTen("558807103");
        MenuSteps.pickUpAt(activity, "Marina Walk");
        View menu = MenuSteps.openMenu(activity);
        RecyclerView list = menu.findViewById(R.id.rv_menu);
        TabLayout tabs = menu.findViewById(R.id.tb);

        Screens.tap(Screens.row(list, "Chicken Wrap").findViewById(R.id.iv_fav));
        Screens.tap(Screens.row(list, "Coleslaw").findViewById(R.id.iv_fav));
        assertEquals(5, tabs.getTabCount());
        assertEquals("My Favorites", tabs.getTabAt(4).getText().toString());
        Screens.tap(tabs.getTabAt(4).view);
        // the tab moves the list to the section: the first row fully shown is its first, under the title
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertNotNull(Screens.findText(layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition()), "My favorites"));
        View favourite = Screens.row(list, "My favorites");
        Screens.shot(activity.getWindow().getDecorView(), "menu-favourites");
        assertNotNull(Screens.findText(favourite, "Chicken Wrap"));
        assertTrue(((CheckBox) favourite.findViewById(R.id.iv_fav)).isChecked());
        // the section shows both hearted products, one under the other
        View second = list.getChildAt(list.indexOfChild(favourite) + 1);
        assertNotNull(Screens.findText(second, "Coleslaw"));
        Screens.tap(second.findViewById(R.id.iv_fav));

        Screens.tap(Screens.row(list, "My favorites").findViewById(R.id.iv_fav));
        assertNull(Screens.row(list, "My favorites"));
        assertFalse(((CheckBox) Screens.row(list, "Chicken Wrap").findViewById(R.id.iv_fav)).isChecked());

        // hearted again, it shows on the profile page's My favorites, where un-hearting removes it
        Screens.tap(Screens.row(list, "Chicken Wrap").findViewById(R.id.iv_fav));
        Screens.tap(menu.findViewById(R.id.iv_back));
        OrderScreens.profileRow(activity, R.id.tv_my_favorites);
        View favourites = MenuSteps.screen(activity, "MyFavoriteProductFragment");
        RecyclerView favList = favourites.findViewById(R.id.rv_fav_products);
        Screens.shot(activity.getWindow().getDecorView(), "profile-favourites");
        View row = Screens.row(favList, "Chicken Wrap");
        assertTrue(((CheckBox) row.findViewById(R.id.iv_fav)).isChecked());

        Screens.tap(row.findViewById(R.id.iv_fav));
        Screens.shot(activity.getWindow().getDecorView(), "profile-favourites-empty");
        // the list gives way to the empty state's explore button
        assertFalse(favList.isShown());
        assertTrue(favourites.findViewById(R.id.tv_explore).isShown());
        Screens.tap(favourites.findViewById(R.id.tv_explore));
        assertNull(MenuSteps.screen(activity, "MyFavoriteProductFragment"));
        assertTrue(MenuSteps.screen(activity, "MenuFragment").isShown());
    }
}
