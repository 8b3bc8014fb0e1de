package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash screen's Change lists the countries of the config, and Saudi Arabia picked there is
 * the country the splash and the sign-in screen show, with its dialing code, while the
 * multi-country setting stays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class CountryTest {

    @Test
    public void anotherCountryPickedOnTheSplashScreen() throws Exception {
        BottomSheetDialog sheet = countrySheet();
        Screens.shot(sheet.getWindow().getDecorView(), "country-sheet");
        RecyclerView list = sheet.findViewById(R.id.rv_country_list);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Saudi Arabia".contentEquals(((TextView) row.findViewById(R.id.name_text)).getText())) {
                row.findViewById(R.id.container).performClick();
            }
        }
        sheet.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();

        assertEquals("ksa", PrefManager.getCountryTag());
        assertTrue(PrefManager.getInstance().preferences.getBoolean("isMultiCountrySupportedAndroid", false));
        // the splash screen recreates itself for the country; a new one shows it
        SplashActivity again = Onboarding.launcher();
        assertEquals("Saudi Arabia", ((TextView) again.findViewById(R.id.tv_country_code)).getText().toString());
        // the country's name and its Change link stand apart
        assertTrue(again.findViewById(R.id.tv_change_country).getLeft() > again.findViewById(R.id.tv_country_code).getRight());
        again.findViewById(R.id.tv_login).performClick();
        OnBoardingActivity signIn = Onboarding.next(again, OnBoardingActivity.class);
        Screens.settle();
        Screens.shot(signIn, "sign-in-sa");
        assertEquals("+966", PrefManager.getDefaultCountryCode());
        // its flag, the image the server's storage serves, shows beside the code
        assertTrue(((ImageView) signIn.findViewById(R.id.iv_flag)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCountryPickedByItsName() throws Exception {
        BottomSheetDialog sheet = countrySheet();
        RecyclerView list = sheet.findViewById(R.id.rv_country_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_text);
            if ("Saudi Arabia".contentEquals(name.getText())) {
                // the name is a tap target of its own, as the row is
                name.performClick();
            }
        }
        sheet.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();
        assertEquals("ksa", PrefManager.getCountryTag());
    }

    /** The splash screen's country sheet, opened by its Change link. */
    private static BottomSheetDialog countrySheet() throws Exception {
        SplashActivity splash = Onboarding.launcher();
        splash.findViewById(R.id.tv_change_country).performClick();
        Screens.settle();
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }
}
