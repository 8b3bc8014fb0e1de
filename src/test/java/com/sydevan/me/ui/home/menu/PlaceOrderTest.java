package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.slotresponse.Date;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.AdvanceOrderDateTimeAdapter;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.SavedCardsTest;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.internal.MultiTask;
import app.core.common.shared.support.internal.PendingOrderDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A product added from its customization screen goes through the cart and the checkout, paid in
 * cash at the pick-up store, to the status screen of the order the server placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PlaceOrderTest {

    @Test
    public void placingAnOrderLeadsToItsStatus() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234567");
        Screens.addFirstProduct(activity);
        Screens.checkOutInCash(activity);

        OrderInfo placed = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 1).execute().body().getData().getOrderList().get(0);
        OrderStatusFragment status = (OrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment");
        assertEquals(placed.getId(), status.orderId);
        assertEquals(OrderInfo.OrderStatus.PENDING, status.orderInfo.getStatus());
        assertEquals("Order received", ((TextView) status.requireView().findViewById(R.id.tv_status)).getText().toString());
        // the stored pending order is logged and removed by its task, which no screen runs yet, so it
        // is run here, off the main thread as Room wants
        String orderId = status.orderInfo.getOrderId();
        FutureTask<Object> removal = new FutureTask<>(() -> {
            new MultiTask(0, new HomeWidgetsPresenter(AppComponent.getInstance()), orderId).run();
            return ((PendingOrderDao) AppComponent.getInstance().dbHelper.pendingOrderDao()).getByOrderId(orderId);
        });
        Screens.onWorker(removal);
        assertNull(removal.get());
    }

    /**
     * "Later" on the checkout opens the sheet of the store's days and slots; the second day and
     * its second slot (08:30, half an hour after the store opens), confirmed, are the time the
     * cash order is placed for.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAdvanceOrderIsPlacedForTheChosenSlot() throws Exception {
        // the phone is in Dubai, as the store is, so the sheet's days read as the store's
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Dubai"));
        HomeActivity activity = Screens.pickUpHome("501234997");
        Screens.addFirstProduct(activity);
        View checkout = MenuSteps.openCheckout(activity);
        checkout.findViewById(R.id.rb_future).performClick();
        Screens.settle();
        View sheet = Screens.dialog().getWindow().getDecorView();
        RecyclerView days = sheet.findViewById(R.id.rv_date);
        days.getChildAt(1).performClick();
        Screens.settle();
        Screens.shot(sheet, "advance_order_sheet");
        ((RecyclerView) sheet.findViewById(R.id.rv_time)).getChildAt(1).performClick();
        Screens.settle();
        sheet.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();
        assertFalse(activity.loaderDialog.isShowing());
        Screens.shot(activity.getWindow().getDecorView(), "advance_order_checkout");
        long day = ((Date) ((AdvanceOrderDateTimeAdapter) days.getAdapter()).dates.get(1)).getValue();
        MenuSteps.payWith(checkout, "Pay on delivery");

        OrderInfo placed = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 1).execute().body().getData().getOrderList().get(0);
        assertEquals(day + 510 * 60_000L, (long) placed.getAdvanceTime());
    }

    /**
     * Paid by card, the order is placed unpaid and the browser is sent to its payment page, where
     * billing (a stand-in that never pays) leaves it waiting for payment.
     */
    @Test
    public void aCardOrderIsLeftUnpaid() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234998");
        addBrowser(activity);
        Screens.addFirstProduct(activity);
        View checkout = MenuSteps.openCheckout(activity);
        MenuSteps.payWith(checkout, "Credit or debit card");

        // every order, the unpaid one not among the active
        OrderInfo placed = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 0).execute().body().getData().getOrderList().get(0);
        String page = openedPage(activity);
        assertTrue(page.endsWith("payment-service/pay/" + placed.getId()));
        String shown = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(shown, shown.contains("waiting for payment"));
        // the checkout's wait closed once the payment page opened
        assertFalse(activity.loaderDialog.isShowing());
    }

    /**
     * A card the user saved (added by the test: online payment is billing and saves none) is
     * offered on the payment sheet; chosen there, the checkout shows it, and the order it places
     * is left unpaid on its payment page as a card order is.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSavedCardOrderIsLeftUnpaid() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234996");
        TestApp.server.saveCard(PrefManager.getInstance().getAccessToken(), SavedCardsTest.card());
        addBrowser(activity);
        Screens.addFirstProduct(activity);
        View checkout = MenuSteps.openCheckout(activity);
        checkout.findViewById(R.id.tv_cl_selected_payment_option).performClick();
        Screens.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RecyclerView) sheet.findViewById(R.id.rv_save_cards)).getChildAt(0).performClick();
        Screens.settle();
        Screens.shot(sheet, "payment_sheet_saved_card");
        sheet.findViewById(R.id.btn_payment).performClick();
        Screens.settle();
        Screens.shot(activity.getWindow().getDecorView(), "checkout_saved_card");
        assertEquals("4242", ((TextView) checkout.findViewById(R.id.tv_card_number)).getText().toString());
        checkout.findViewById(R.id.cl_make_payment_fast).performClick();
        Screens.settle();

        OrderInfo placed = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 0).execute().body().getData().getOrderList().get(0);
        String shown = new OkHttpClient().newCall(new Request.Builder().url(openedPage(activity)).build()).execute().body().string();
        assertTrue(shown, shown.contains("Order " + placed.getOrderDisplayNumber() + " is waiting for payment"));
    }

    /**
     * Google Pay chosen by taps: the server's pre-check passes and the wallet's sheet (a stand-in
     * that never pays) answers with an error, which the checkout shows; no order is placed.
     */
    @Test
    public void googlePayThatNeverPaysShowsItsMessage() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234999");
        Screens.addFirstProduct(activity);
        View checkout = MenuSteps.openCheckout(activity);
        MenuSteps.payWith(checkout, "Google Pay");

        android.app.Dialog message = activity.messageDialog;
        assertTrue(message.isShowing());
        assertEquals("Something went wrong", ((TextView) message.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(0, AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 0).execute().body().getData().getOrderList().size());
        assertFalse(activity.loaderDialog.isShowing());
    }

    /** A browser to take the payment page: Robolectric resolves no web link otherwise. */
    static void addBrowser(HomeActivity activity) {
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    /** The address of the web page the app sent the browser to. */
    static String openedPage(HomeActivity activity) {
        Intent page = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(page.getAction())) {
            page = shadowOf(activity).getNextStartedActivity();
        }
        return page.getDataString();
    }
}
