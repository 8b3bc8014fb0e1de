package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The heart on a menu row makes the product a favourite: the menu gains its "My favorites" tab,
 * whose section lists the product; the heart tapped again removes it from there.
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

        HomeTaps.tap(MenuSteps.row(list, "Chicken Wrap").findViewById(R.id.iv_fav));
        assertEquals(5, tabs.getTabCount());
        assertEquals("My Favorites", tabs.getTabAt(4).getText().toString());
        HomeTaps.tap(tabs.getTabAt(4).view);
        View favourite = MenuSteps.row(list, "My favorites");
        MenuSteps.shot(activity.getWindow().getDecorView(), "menu-favourites");
        assertNotNull(MenuSteps.withText(favourite, "Chicken Wrap"));
        assertTrue(((CheckBox) favourite.findViewById(R.id.iv_fav)).isChecked());

        HomeTaps.tap(favourite.findViewById(R.id.iv_fav));
        assertNull(MenuSteps.row(list, "My favorites"));
        assertFalse(((CheckBox) MenuSteps.row(list, "Chicken Wrap").findViewById(R.id.iv_fav)).isChecked());
    }
}
