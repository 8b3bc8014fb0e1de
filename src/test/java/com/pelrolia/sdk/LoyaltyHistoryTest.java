/*
 * Exercises the rewards history after one earn and one spend: the member joins, which gives the
 * joining bonus, redeems Free Drink and notes its voucher code, then opens the history from the
 * member card's points. The tab loop checks both the label and the exact row count of each tab,
 * and the last part reopens the redeemed entry to see the same code.
 */
package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The member card's points open the rewards history: its tabs, tapped, list all entries, the
 * joining bonus earned and the reward redeemed; the redeemed entry opens its voucher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyHistoryTest {

    @Test
    public void historyTabsListTheBonusAndTheRedemption() throws Exception {
        HomeActivity activity = LoyaltySteps.signInFromLauncher("556677003");
        LoyaltySteps.joinRewards(activity);
        DialogFragment welcome = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment");
        // The welcome pop-up is closed with its cross so it does not cover the loyalty home.
        welcome.requireDialog().findViewById(R.id.iv_cross).performClick();
        Screens.settle();
        Screens.shot(activity, "member-home");
        Fragment home = LoyaltySteps.openLoyaltyHome(activity);
        LoyaltySteps.within(LoyaltySteps.find(home.requireView(), "Free Drink"), R.id.tv_redeem_now).performClick();
        Screens.settle();
        Screens.dialog().findViewById(R.id.cl_redeem_offer).performClick();
        Screens.settle();
        Dialog voucher = Screens.dialog();
        // Kept to compare with the history's voucher details at the end.
        String code = ((TextView) voucher.findViewById(R.id.tv_coupon_code)).getText().toString();
        voucher.findViewById(R.id.iv_close).performClick();
        Screens.settle();

        home.requireView().findViewById(R.id.ll_rewards_points).performClick();
        Screens.settle();
        Fragment history = activity.getSupportFragmentManager().findFragmentByTag("RewardsHistoryDetailsFragment");
        TabLayout tabs = history.requireView().findViewById(R.id.tb_offers);
        RecyclerView rows = history.requireView().findViewById(R.id.rv_rewards_history);
        String[] names = {"All", "Earned", "Redeemed"};
        // Indexed like names: row i holds the entries tab i must list, so All has both, Earned
        // only the bonus and Redeemed only the drink.
        String[][] shown = {{"Free Drink", "Joining bonus"}, {"Joining bonus"}, {"Free Drink"}};
        // Going from Redeemed back to All makes each tap select a tab other than the one just
        // shown, and leaves All selected when the loop ends.
        for (int tab = 2; tab >= 0; tab--) {
            tabs.getTabAt(tab).view.performClick();
            Screens.settle();
            Screens.shot(activity, "history-tab" + tab);
            assertEquals(names[tab], ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString());
            List<String> texts = LoyaltySteps.texts(rows);
            // Counting adapter items as well as matching texts catches an extra row that
            // containsAll alone would miss.
            assertEquals(texts.toString(), shown[tab].length, rows.getAdapter().getItemCount());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shown[tab])));
        }

        // the redeemed entry's details: its voucher
        tabs.getTabAt(2).view.performClick();
        Screens.settle();
        LoyaltySteps.texts(rows);
        // On the Redeemed tab the only row is the drink, and tapping its last child opens the
        // entry's details.
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        row.getChildAt(row.getChildCount() - 1).performClick();
        Screens.settle();
        Dialog details = Screens.dialog();
        View detailsView = details.getWindow().getDecorView();
        Screens.shot(detailsView, "history-voucher");
        assertTrue(LoyaltySteps.texts(detailsView).contains(code));
    }
}
