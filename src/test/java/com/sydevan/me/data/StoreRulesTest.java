/*
 * Checks database rows written through the app's own classes. The favourite test drives the
 * product view model and polls raw SQL on t_fav_products and t_cart until its writes land. The
 * other test runs its DAO calls in one Screens.onWorker block and collects the results in a list.
 * Its assertions come after that block, so they rely on it having run by the time onWorker
 * returns.
 */
package com.sydevan.me.data;

import static com.sydevan.me.Screens.onWorker;
import static com.sydevan.me.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.PickUpLocationDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.PendingOrderDao;
import app.core.common.shared.support.internal.PickupLocationDaoImpl;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;

/**
 * The stored rows the screens read: a favourite the menu adds and removes (the cart keeping the
 * product), the newest placed pending order and an order written again over its row, and the
 * pick-up locations kept per country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StoreRulesTest {

    @Test
    public void favouriteIsAddedAndRemovedApartFromTheCart() throws InterruptedException {
        // Built through its factory, as a screen would get it, over a CartRepository on the shared
        // AppComponent.
        ProductDetailViewModel menu = new ProductDetailViewModelFactory(new CartRepository(AppComponent.getInstance()))
                .create(ProductDetailViewModel.class);
        ProductDbDto wrap = new ProductDbDto();
        wrap.setId(2002);
        wrap.setName("Chicken Wrap");
        wrap.setTypeId("simple");
        wrap.setFinalPrice(10f);
        // The menu ids come from the stored preferences, so the row belongs to the current menu.
        wrap.setMenuId(PrefManager.getInstance().getMenuId());
        wrap.setMenuTempId(PrefManager.getInstance().getMenuTempId());
        wrap.setAllRelationId();
        // The product goes into the cart first, so the last assertion can show that removing the
        // favourite leaves the cart row in place.
        onWorker(() -> new CartRepository(AppComponent.getInstance()).addProductToCart(null, wrap));
        ProductUiDto item = new ProductUiDto();
        item.setProductDbDto(wrap);

        menu.toggleWishlist(item, true, "Menu");
        // The toggle writes later, so the wait polls until a row exists, and the exact list is
        // checked only after that.
        waitFor(() -> !ids("SELECT id FROM t_fav_products").isEmpty());
        assertEquals(List.of(2002), ids("SELECT id FROM t_fav_products"));

        menu.toggleWishlist(item, false, "Menu");
        waitFor(() -> ids("SELECT id FROM t_fav_products").isEmpty());
        assertEquals(List.of(), ids("SELECT id FROM t_fav_products"));
        // productId 2002 is still in t_cart after the favourite is gone.
        assertEquals(List.of(2002), ids("SELECT productId FROM t_cart"));
    }

    @Test
    public void latestPlacedOrderAndPickupLocationsByCountry() throws InterruptedException {
        List<Object> seen = new ArrayList<>();
        onWorker(() -> {
            PendingOrderDao orders = (PendingOrderDao) DbHelper.getInstance().pendingOrderDao();
            orders.insert(order("first", 100, 1, OrderInfo.OrderStatus.PENDING));
            orders.insert(order("second", 200, 1, OrderInfo.OrderStatus.PENDING));
            // At 300 this is the newest order, but its orderPlaced is 0. findLatest is expected to
            // return second (200), so orders that were not placed are passed over.
            orders.insert(order("unplaced", 300, 0, OrderInfo.OrderStatus.PENDING));
            seen.add(orders.findLatest().getOrderId());
            // Rewrites the row of second with status ON_THE_WAY, and it is still expected to be
            // the latest placed order.
            orders.update(order("second", 200, 1, OrderInfo.OrderStatus.ON_THE_WAY));
            seen.add(orders.getByOrderId("second").getStatus());
            seen.add(orders.findLatest().getOrderId());

            // Cast to PickupLocationDaoImpl, whose insert and findByCountry are called below.
            PickupLocationDaoImpl pickups = (PickupLocationDaoImpl) DbHelper.getInstance().countryDao();
            pickups.insert(new PickUpLocationDto("old", null, new ArrayList<>(), "UAE"));
            pickups.insert(new PickUpLocationDto("kw", null, new ArrayList<>(), "KW"));
            // This is a second UAE row, written after old and KW, and findByCountry("UAE") is
            // expected to return new, the later one.
            pickups.insert(new PickUpLocationDto("new", null, new ArrayList<>(), "UAE"));
            seen.add(pickups.findByCountry("UAE").getEtag());
            // No KSA row was inserted, so this adds null.
            seen.add(pickups.findByCountry("KSA"));
        });

        // The indices follow the order of the adds: latest order, its status, latest order after
        // the update, UAE etag, then the KSA result.
        assertEquals("second", seen.get(0));
        assertEquals(OrderInfo.OrderStatus.ON_THE_WAY, seen.get(1));
        assertEquals("second", seen.get(2));
        assertEquals("new", seen.get(3));
        assertNull(seen.get(4));
    }

    private static PendingOrderUIDTO order(String id, int createdAt, int placed, OrderInfo.OrderStatus status) {
        PendingOrderUIDTO order = new PendingOrderUIDTO();
        order.setOrderId(id);
        order.setCreatedAt(createdAt);
        order.setOrderPlaced(placed);
        order.setStatus(status);
        return order;
    }

    private static List<Integer> ids(String sql) {
        List<Integer> ids = new ArrayList<>();
        onWorker(() -> {
            // Reads column 0 of each row as an int, and try-with-resources closes the cursor even
            // if a read fails.
            try (Cursor cursor = DbHelper.getInstance().query(sql, null)) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0));
                }
            }
        });
        return ids;
    }
}
