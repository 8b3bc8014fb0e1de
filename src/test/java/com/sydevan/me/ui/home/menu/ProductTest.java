package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The chosen store's menu comes from the server into the menu screen, and a product of it opens in
 * its customization screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ProductTest {

    @Test
    public void storeMenuShowsAndAProductOpens() throws InterruptedException {
        HomeActivity activity = Screens.signedInHome();
        Store store = new Store();
        store.setMenuId(1);
        store.setMenuTempId(1);
        activity.getHomeFragment().applyStoreMenu(store);
        Screens.settle();

        activity.openMenu();
        Screens.settle();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuFragment");
        assertFalse(menu.categories.isEmpty());
        ProductDbDto product = menu.categories.get(0).getProductUiDtoList().get(0).getProductDbDto();

        menu.onAddToCart(product, null, new ArrayList<>());
        Screens.settle();
        CustomizeItemsFragmentMenu detail = (CustomizeItemsFragmentMenu) activity.getSupportFragmentManager().findFragmentByTag("CustomizeItemsFragmentMenu");
        assertEquals(product.getId(), detail.product.getId());
        assertEquals(product.getName(), ((TextView) detail.requireView().findViewById(R.id.tv_title)).getText().toString());
    }
}
