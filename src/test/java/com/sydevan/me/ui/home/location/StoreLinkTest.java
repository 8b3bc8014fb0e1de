package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * A store's link (its QR code, opened by the camera) opens the app at that store: the manifest
 * takes the link, and the home screen loads and chooses the store it names, with that store's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreLinkTest {

    @Test
    public void aStoreLinkChoosesItsStore() throws Exception {
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 10 ? (10 - hour) * 3_600_000L : 0);
        HomeActivity first = HomeTaps.launchSignedIn("554433101");
        // the user picks up at Marina Walk first, whose menu is not the linked store's
        StorePickupTest.choose(first, first.getHomeFragment().requireView(), "Dubai", "Marina Walk");
        Screens.tap(StorePickupTest.view(first, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        first.finish();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://order.sydevan.me/store?countryId=UAE&storeId=102&type=fromStore"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(link, 0).get(0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Screens.settle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Screens.settle();
        Screens.settle();
        assertEquals(102, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        // scrolled down, the home's best sellers are the linked store's menu's, and its loader is gone
        RecyclerView widgets = home.getHomeFragment().requireView().findViewById(R.id.rv_home);
        Screens.row(widgets, "Best sellers");
        Screens.settle();
        assertNotNull(Screens.row(Screens.row(widgets, "Best sellers").findViewById(R.id.rv), "Hot Fillet Burger"));
        assertFalse(home.loaderDialog.isShowing());
    }

    @Test
    public void aTypedStoreNumberChoosesItsStore() throws Exception {
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 10 ? (10 - hour) * 3_600_000L : 0);
        // a device with a camera, on which the home offers the scan
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        HomeActivity activity = HomeTaps.launchSignedIn("554433102");
        View qr = activity.getHomeFragment().requireView().findViewById(R.id.cl_scan_qr);
        assertTrue(qr.isShown());
        Screens.tap(qr);
        // the scan view never yields a link here: the store number is typed instead
        Screens.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.frame_use_scan_qr));
        Screens.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.ll_manual_input_container));
        EditText number = (EditText) StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.et_manual_store);
        View submit = StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.tv_manual_submit);
        // a number no store has is refused with the reader's message; Change unlocks the field
        number.setText("9999");
        Screens.tap(submit);
        Screens.shot(activity, "qr-unknown-number");
        assertEquals("No store has this number", ShadowToast.getTextOfLatestToast());
        Screens.tap(submit);
        number.setText("102");
        assertTrue(submit.isShown());
        Screens.tap(submit);
        Screens.shot(activity, "qr-typed-number");
        assertEquals("Downtown Boulevard", StorePickupTest.text(activity, "DeliveryPickupFragment", R.id.tv_store_title));
        Screens.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        assertEquals(102, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
    }
}
