/*
 * Follows one member's points through two redemptions and a refusal on the loyalty home. The
 * private redeem helper performs the taps of a redemption and returns the code, and the test
 * checks the balance after each step. Each dialog is reached through Screens.dialog right after a
 * settle, so the order of taps and settles decides which dialog is read.
 */
package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * A new member's loyalty home, from the side menu: the points and the country's rewards; two
 * rewards redeemed into vouchers, a dearer one refused; "How it works" opens its sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyRedeemTest {

    @Test
    public void memberRedeemsTwoRewardsAndIsRefusedADearerOne() throws Exception {
        HomeActivity activity = LoyaltySteps.signInFromLauncher("556677002");
        LoyaltySteps.joinRewards(activity);
        DialogFragment welcome = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment");
        // Closing the welcome pop-up first leaves the loyalty home uncovered.
        welcome.requireDialog().findViewById(R.id.iv_cross).performClick();
        Screens.settle();

        Fragment home = LoyaltySteps.openLoyaltyHome(activity);
        Screens.shot(activity, "redeem-loyalty-home");
        List<String> texts = LoyaltySteps.texts(home.requireView());
        assertTrue(texts.toString(), texts.contains("Free Fries") && texts.contains("Free Drink") && texts.contains("10 off"));
        assertEquals("100", LoyaltySteps.points(home.requireView()));

        String fries = redeem(home, "Free Fries", "redeem-fries");
        String drink = redeem(home, "Free Drink", "redeem-drink");
        assertTrue(fries.startsWith("RW") && drink.startsWith("RW"));
        // The balance is shown zero-padded to three digits: 100 less 60 for the fries and 30 for
        // the drink leaves 10, shown as 010.
        assertEquals("010", LoyaltySteps.points(home.requireView()));
        texts = LoyaltySteps.texts(home.requireView());
        // below the redemption threshold the home alerts to earn more points
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.earn_more_points)));
        // Both new vouchers are listed on the home by their codes.
        assertTrue(texts.toString(), texts.contains(fries) && texts.contains(drink));

        // 10 off needs 150 points: its dialog says so, and its redeem redeems nothing
        LoyaltySteps.within(LoyaltySteps.find(home.requireView(), "10 off"), R.id.tv_redeem_now).performClick();
        Screens.settle();
        Dialog offer = Screens.dialog();
        Screens.shot(offer.getWindow().getDecorView(), "redeem-refused");
        // With 10 points against the 150 it needs, the offer dialog shows the insufficient-points
        // error instead of redeeming.
        TextView error = offer.findViewById(R.id.tv_error_desc);
        assertTrue(error.isShown());
        assertEquals(activity.getString(R.string.oops_insufficient_points), error.getText().toString());
        // Tapping redeem anyway only closes the dialog; the balance check below shows no points
        // were spent.
        offer.findViewById(R.id.cl_redeem_offer).performClick();
        Screens.settle();
        assertFalse(offer.isShowing());
        assertEquals("010", LoyaltySteps.points(home.requireView()));

        // The dialog showing before the tap is kept so the check below proves How it works opened
        // a new one rather than leaving the old one on top.
        Dialog before = Screens.dialog();
        home.requireView().findViewById(R.id.tv_how_it_works).performClick();
        Screens.settle();
        Dialog howItWorks = Screens.dialog();
        assertNotSame(before, howItWorks);
        Screens.shot(howItWorks.getWindow().getDecorView(), "redeem-how-it-works");
        assertTrue(LoyaltySteps.texts(howItWorks.getWindow().getDecorView()).contains("How do I earn points?"));
    }

    /** The reward's redeem button, its dialog's redeem, and the voucher code the next dialog shows. */
    private static String redeem(Fragment home, String reward, String shot) throws Exception {
        LoyaltySteps.within(LoyaltySteps.find(home.requireView(), reward), R.id.tv_redeem_now).performClick();
        Screens.settle();
        Dialog offer = Screens.dialog();
        Screens.shot(offer.getWindow().getDecorView(), shot + "-offer");
        offer.findViewById(R.id.cl_redeem_offer).performClick();
        Screens.settle();
        // After the confirm tap the newest dialog is the voucher, which holds the code.
        Dialog redeemed = Screens.dialog();
        Screens.shot(redeemed.getWindow().getDecorView(), shot + "-voucher");
        String code = ((TextView) redeemed.findViewById(R.id.tv_coupon_code)).getText().toString();
        // The voucher is closed so the next redemption starts from the home with no dialog open.
        redeemed.findViewById(R.id.iv_close).performClick();
        Screens.settle();
        return code;
    }
}
