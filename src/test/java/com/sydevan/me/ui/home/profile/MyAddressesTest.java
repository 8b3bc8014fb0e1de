package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import app.core.common.shared.support.internal.AddressAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * My addresses, opened from the profile page, lists the user's two saved addresses; a row's more
 * menu deletes one, on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class MyAddressesTest {

    @Test
    public void aRowsMenuDeletesItsAddress() throws Exception {
        HomeActivity activity = OrderScreens.storedUserHome(Screens.signIn("504455667"));
        String token = PrefManager.getAuthToken();
        // two addresses saved through the server's route (the map form is another job's)
        Screens.post("address-service/addresses", "{\"description\":\"Al Sufouh Road, Villa 3\",\"flatNum\":\"3\",\"bldgName\":\"Villa\",\"tag\":\"HOME\",\"lat\":25.0850,\"lng\":55.1460}", token);
        Screens.post("address-service/addresses", "{\"description\":\"Media City, Office 1204\",\"flatNum\":\"1204\",\"bldgName\":\"Tower C\",\"tag\":\"OFFICE\",\"lat\":25.0760,\"lng\":55.1360}", token);

        // the side menu's Settings row opens the profile page, whose My addresses row opens the list
        OrderScreens.profileRow(activity, R.id.tv_my_addresses);
        Screens.shot(activity, "my-addresses");
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("MyAddressesFragment").requireView().findViewById(R.id.rv_address_list);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        Screens.settle();
        View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_address_delete).performClick();
        Screens.settle();
        Screens.shot(activity, "my-addresses-deleted");
        assertEquals(1, list.getAdapter().getItemCount());
        String onServer = new OkHttpClient().newCall(new Request.Builder().url(TestApp.server.baseUrl() + "address-service/addresses")
                .header("accessToken", token).build()).execute().body().string();
        assertEquals(1, onServer.split("\"description\"").length - 1);

        // an address the current store cannot serve shows its message and deletes nothing (no row
        // view calls the adapter's onUnavailableClick yet: it is called as such a row would)
        AddressAdapter adapter = (AddressAdapter) list.getAdapter();
        adapter.onUnavailableClick(adapter.getCurrentList().get(0));
        Screens.settle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString().contains("is not available"));
        assertEquals(1, list.getAdapter().getItemCount());
        onServer = new OkHttpClient().newCall(new Request.Builder().url(TestApp.server.baseUrl() + "address-service/addresses")
                .header("accessToken", token).build()).execute().body().string();
        assertEquals(1, onServer.split("\"description\"").length - 1);
    }
}
