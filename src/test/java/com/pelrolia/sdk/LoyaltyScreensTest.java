package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A member's loyalty screens open from the home screen and show the member's data from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyScreensTest {
    private static int phones;
    private final OkHttpClient client = new OkHttpClient();
    private HomeActivity activity;
    private String loyaltyToken;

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
        String[] tokens = new String[1];
        call("loyalty/auth", "{\"clientId\":\"id\",\"clientSecret\":\"secret\",\"authToken\":\"" + PrefManager.getAuthToken() + "\"}", null, tokens);
        loyaltyToken = tokens[0];
    }

    /** The loyalty home shows the points and rewards; a reward redeemed there becomes a voucher. */
    @Test
    public void loyaltyHomeRedeemsARewardIntoAVoucher() throws InterruptedException, IOException {
        Fragment home = openLoyaltyHome();
        List<String> texts = LoyaltySteps.texts(home.requireView());
        assertTrue(points(home).equals("100") && texts.contains("Free Family Box"));

        within(find(home.requireView(), "Free Fries"), R.id.tv_redeem_now).performClick();
        // the offer's validity, its duration after the text the offer puts before it
        LoyaltySteps.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "offer-validity");
        assertEquals("Valid for 30 days", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_timer_value)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_redeem_offer).performClick();
        Screens.settle();
        Dialog redeemed = ShadowDialog.getLatestDialog();
        String couponCode = ((TextView) redeemed.findViewById(R.id.tv_coupon_code)).getText().toString();
        assertTrue(redeemed.isShowing() && couponCode.startsWith("RW"));
        texts = LoyaltySteps.texts(home.requireView());
        assertTrue(points(home).equals("040") && texts.contains(couponCode));
    }

    /** The points open the history; its tabs filter earned and redeemed entries; a redeemed one opens its voucher. */
    @Test
    public void pointsOpenTheRewardsHistory() throws Exception {
        String couponCode = redeemFries();
        openLoyaltyHome().requireView().findViewById(R.id.ll_rewards_points).performClick();
        Screens.settle();
        Fragment history = activity.getSupportFragmentManager().findFragmentByTag("RewardsHistoryDetailsFragment");
        assertNotNull(history);
        List<String> all = LoyaltySteps.texts(history.requireView());
        assertTrue(all.contains("Joining bonus") && all.contains("Free Fries"));

        TabLayout tabs = history.requireView().findViewById(R.id.tb_offers);
        tabs.getTabAt(1).select();
        List<String> earned = LoyaltySteps.texts(history.requireView());
        assertTrue(earned.contains("Joining bonus") && !earned.contains("Free Fries"));
        tabs.getTabAt(2).select();
        List<String> redeemed = LoyaltySteps.texts(history.requireView());
        assertTrue(!redeemed.contains("Joining bonus") && redeemed.contains("Free Fries"));

        ViewGroup rows = history.requireView().findViewById(R.id.rv_rewards_history);
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        row.getChildAt(row.getChildCount() - 1).performClick();
        Screens.settle();
        Dialog voucher = ShadowDialog.getLatestDialog();
        assertTrue(voucher.isShowing());
        assertTrue(LoyaltySteps.texts(voucher.getWindow().getDecorView()).contains(couponCode));
    }

    /**
     * A voucher goes to the cart from the loyalty home; from the side menu's deals row it is
     * applied for the next cart.
     */
    @Test
    public void vouchersApplyToTheCart() throws Exception {
        String couponCode = redeemFries();
        View voucherCode = find(openLoyaltyHome().requireView(), couponCode);
        ViewGroup voucher = (ViewGroup) voucherCode.getParent();
        voucher.getChildAt(voucher.indexOfChild(voucherCode) + 1).performClick();
        Screens.settle();
        assertEquals(couponCode, PrefManager.getInstance().getCouponCode());

        PrefManager.getInstance().saveCouponCode("");
        while (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.onBackPressed();
            Screens.settle();
        }
        OrderScreens.sideMenuRow(activity, 2);
        Fragment deals = activity.getSupportFragmentManager().findFragmentByTag("DealsAndOffersFragment");
        LoyaltySteps.shot(activity, "side-menu-deals");
        assertTrue(LoyaltySteps.texts(deals.requireView()).contains("Deals and offers"));
        within(find(deals.requireView(), couponCode), com.kfc.me.R.id.tv_offer_apply).performClick();
        Screens.settle();
        // saved for the next cart, with the config's coupon message; its button closes it on the home
        Dialog applied = LoyaltySteps.dialog();
        LoyaltySteps.shot(applied.getWindow().getDecorView(), "side-menu-deal-applied");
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

    /** The member redeems Free Fries (60 points) on the server; returns the voucher's code. */
    private String redeemFries() throws IOException {
        return call("loyalty/rewards/1/redeem", "{}", loyaltyToken, null)
                .getAsJsonObject("data").get("couponCode").getAsString();
    }

    /** The shown text view holding the text. */
    private static View find(View root, String text) {
        LoyaltySteps.texts(root);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        return found.get(0);
    }

    /** The view of that id in the nearest item around the view. */
    private static View within(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Posts to the server; the answer's access token header goes to tokenOut. */
    private JsonObject call(String path, String body, String token, String[] tokenOut) throws IOException {
        Request.Builder request = new Request.Builder().url(TestApp.server.baseUrl() + path)
                .post(RequestBody.create(body, MediaType.get("application/json")));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (tokenOut != null) {
                tokenOut[0] = response.header("accessToken");
            }
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
