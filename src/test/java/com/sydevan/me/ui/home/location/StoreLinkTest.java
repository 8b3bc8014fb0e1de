package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sydevan.me.HomeTaps;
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

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * A store's link (its QR code, opened by the camera) opens the app at that store: the manifest
 * takes the link, and the home screen loads and chooses the store it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StoreLinkTest {

    @Test
    public void aStoreLinkChoosesItsStore() throws Exception {
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 10 ? (10 - hour) * 3_600_000L : 0);
        HomeActivity first = HomeTaps.launchSignedIn("554433101");
        first.finish();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://order.sydevan.me/store?countryId=UAE&storeId=102&type=fromStore"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(link, 0).get(0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        HomeTaps.settle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        HomeTaps.settle();
        HomeTaps.settle();
        assertEquals(102, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
    }
}
