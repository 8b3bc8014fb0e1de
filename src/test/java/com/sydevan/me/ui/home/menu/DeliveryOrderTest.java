package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * An address saved by taps from the home screen's address bar (the location test's steps), by a
 * user with no store chosen, brings the menu of the store delivering there and takes the order: a
 * product goes through the cart to the delivery checkout, which shows the address, its tag and the
 * user's number; paid on delivery, it leads to the status of the delivery order the server placed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class DeliveryOrderTest {

    @Test
    public void deliveryCheckoutForASavedAddress() throws Exception {
        // a new user with no store chosen yet
        HomeActivity activity = MenuSteps.launchAtTen("556677301");
        Screens.tap(activity.getHomeFragment().requireView().findViewById(R.id.tv_address));
        Screens.tap(MenuSteps.screen(activity, "SavedAddressFragment").findViewById(R.id.tv_current_loc));
        LocationFragment location = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        AutoCompleteTextView search = location.requireView().findViewById(R.id.et_search_address);
        search.requestFocus();
        search.setText("Marina");
        Screens.settle();
        // a tap on the field's drop-down row: Robolectric delivers it through the popup
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        Screens.settle();
        Screens.tap(location.requireView().findViewById(R.id.btn_confirm_location));
        View form = location.getChildFragmentManager().findFragmentByTag(LocationAddressBottomSheet.class.getName()).requireView();
        ((EditText) form.findViewById(R.id.et_building_name)).setText("Sea Breeze Residence");
        ((EditText) form.findViewById(R.id.et_flat_no)).setText("1204");
        Screens.tap(form.findViewById(R.id.btn_continue));

        // the menu of the store delivering to the address (Marina Walk's), once its sync has come in
        MenuSteps.openMenu(activity);
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuFragment");
        Screens.waitFor(() -> menu.categories != null && !menu.categories.isEmpty());
        Screens.settle();
        Screens.shot(activity, "menu-delivery");
        assertFalse(menu.categories.isEmpty());
        String name = menu.categories.get(0).getProductUiDtoList().get(0).getProductDbDto().getName();
        assertEquals("Crispy Chicken Meal", name);
        Screens.row(menu.requireView().findViewById(R.id.rv_menu), name).findViewById(R.id.tv_customize).performClick();
        Screens.settle();
        MenuSteps.screen(activity, "CustomizeItemsFragmentMenu").findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        MenuSteps.screen(activity, "MenuFragment").findViewById(R.id.cl_view_cart).performClick();
        Screens.settle();
        MenuSteps.screen(activity, "CartFragment").findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        View checkout = MenuSteps.screen(activity, "CheckOutFragment");
        Screens.shot(checkout, "checkout-delivery");
        assertEquals("971 556677301", ((TextView) checkout.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("1204, Sea Breeze Residence", ((TextView) checkout.findViewById(R.id.tv_store_name)).getText().toString());
        assertNotNull(Screens.findText(checkout, activity.getString(R.string.home)));

        checkout.findViewById(R.id.tv_cl_selected_payment_option).performClick();
        Screens.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.shot(sheet, "payment-sheet-delivery");
        // "Pay on delivery" shows selected: Proceed takes it with no row tapped
        View payOnDelivery = Screens.row(sheet.findViewById(R.id.rv_payments), "Pay on delivery");
        assertTrue(((RadioButton) payOnDelivery.findViewById(R.id.rb_payment)).isChecked());
        // its modes tick as they are tapped, each excluding the other: Card, then Cash
        payOnDelivery.findViewById(R.id.cb_credit).performClick();
        assertTrue(((Checkable) payOnDelivery.findViewById(R.id.cb_credit)).isChecked());
        payOnDelivery.findViewById(R.id.cb_cash).performClick();
        assertTrue(((Checkable) payOnDelivery.findViewById(R.id.cb_cash)).isChecked());
        assertFalse(((Checkable) payOnDelivery.findViewById(R.id.cb_credit)).isChecked());
        sheet.findViewById(R.id.btn_payment).performClick();
        Screens.settle();
        checkout.findViewById(R.id.cl_make_payment_fast).performClick();
        Screens.settle();
        OrderStatusFragment status = (OrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment");
        Screens.shot(status.requireView(), "status-delivery");
        OrderInfo placed = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 1).execute().body().getData().getOrderList().get(0);
        assertEquals(placed.getId(), status.orderId);
        assertEquals("DELIVERY", placed.getOrderType());
    }
}
