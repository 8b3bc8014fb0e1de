package com.pelrolia.sdk;

import static com.pelrolia.sdk.LoyaltySteps.find;
import static com.pelrolia.sdk.LoyaltySteps.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.pelrolia.sdk.common.LoyaltyConstant;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;


/**
 * A member's loyalty screens open from the home screen and show the member's data from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyScreensTest {
    private static int phones;
    private HomeActivity activity;

    /**
     * A user signed in by code from the launcher who joined the rewards (100 points) from the home
     * screen's rewards card and its walkthrough; the welcome pop-up closed with its cross.
     */
    @Before
    public void signedInMember() throws Exception {
        activity = LoyaltySteps.signInFromLauncher("50123456" + phones++);
        LoyaltySteps.joinRewards(activity);
        DialogFragment welcome = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment");
        welcome.requireDialog().findViewById(R.id.iv_cross).performClick();
        Screens.settle();
    }

    /** The loyalty home shows the points and rewards; a reward redeemed there becomes a voucher. */
    @Test
    public void loyaltyHomeRedeemsARewardIntoAVoucher() throws InterruptedException, IOException {
        Fragment home = openLoyaltyHome();
        List<String> texts = LoyaltySteps.texts(home.requireView());
        assertTrue(points(home).equals("100") && texts.contains("Free Family Box"));

        within(find(home.requireView(), "Free Fries"), R.id.tv_redeem_now).performClick();
        // the offer's validity, its duration after the text the offer puts before it
        Screens.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "offer-validity");
        assertEquals("Valid for 30 days", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_timer_value)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_redeem_offer).performClick();
        Screens.settle();
        Dialog redeemed = ShadowDialog.getLatestDialog();
        String couponCode = ((TextView) redeemed.findViewById(R.id.tv_coupon_code)).getText().toString();
        assertTrue(redeemed.isShowing() && couponCode.startsWith("RW"));
        texts = LoyaltySteps.texts(home.requireView());
        assertTrue(points(home).equals("040") && texts.contains(couponCode));
    }

    /**
     * A voucher applied from the side menu's deals row is kept for the next cart (applied from the
     * loyalty home, LoyaltyVoucherTest).
     */
    @Test
    public void voucherAppliesFromTheSideMenuDeals() throws Exception {
        String couponCode = redeemFries();
        OrderScreens.sideMenuRow(activity, 2);
        Fragment deals = activity.getSupportFragmentManager().findFragmentByTag("DealsAndOffersFragment");
        Screens.shot(activity, "side-menu-deals");
        assertTrue(LoyaltySteps.texts(deals.requireView()).contains("Deals and offers"));
        within(find(deals.requireView(), couponCode), com.kfc.me.R.id.tv_offer_apply).performClick();
        Screens.settle();
        // saved for the next cart, with the config's coupon message; its button closes it on the home
        Dialog applied = Screens.dialog();
        Screens.shot(applied.getWindow().getDecorView(), "side-menu-deal-applied");
        assertTrue(LoyaltySteps.texts(applied.getWindow().getDecorView()).contains("Your deal is saved for your next order"));
        applied.findViewById(com.kfc.me.R.id.tv_got_it).performClick();
        Screens.settle();
        assertFalse(applied.isShowing());
        assertEquals(couponCode, PrefManager.getInstance().getCouponCode());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DealsAndOffersFragment"));
        assertTrue(activity.getHomeFragment().requireView().isShown());
    }

    /** The points the loyalty home's member card shows. */
    private static String points(Fragment home) {
        return LoyaltySteps.points(home.requireView());
    }

    /** The side menu's rewards entry, tapped. */
    private Fragment openLoyaltyHome() throws InterruptedException {
        return LoyaltySteps.openLoyaltyHome(activity);
    }

    /** The member redeems Free Fries (60 points) on the loyalty home; returns the voucher's code. */
    private String redeemFries() throws InterruptedException {
        Fragment home = openLoyaltyHome();
        within(find(home.requireView(), "Free Fries"), R.id.tv_redeem_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_redeem_offer).performClick();
        Screens.settle();
        Dialog redeemed = ShadowDialog.getLatestDialog();
        String couponCode = ((TextView) redeemed.findViewById(R.id.tv_coupon_code)).getText().toString();
        redeemed.findViewById(R.id.iv_close).performClick();
        Screens.settle();
        activity.onBackPressed();
        Screens.settle();
        return couponCode;
    }
}
