/*
 * Drives the enrolment flow end to end through the real screens: sign in, tap the rewards card,
 * page through the walkthrough bottom sheet, join, then follow the welcome pop-up into the loyalty
 * home. Each step is followed by Screens.settle so pending work finishes before views are read,
 * and Screens.shot records the screen at that point. Fragments are looked up by their tags on the
 * activity's fragment manager.
 */
package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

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
 * A user signed in by code joins the rewards from the home screen's rewards card, whose
 * walkthrough pages the programme's steps; the welcome pop-up shows the joining points and its
 * button opens the loyalty home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyEnrolTest {

    @Test
    public void rewardsCardEnrolsAndWelcomes() throws Exception {
        HomeActivity activity = LoyaltySteps.signInFromLauncher("556677001");
        Screens.shot(activity, "enrol-home");
        LoyaltySteps.tapRewardsCard(activity);
        // the card plays the animation the sign-in screen fetched
        assertTrue(activity.getHomeFragment().requireView().findViewById(R.id.lottie_banner).isShown());

        // the walkthrough pages the config's steps; its last page's button joins
        DialogFragment walkthrough = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoyaltyWalkThroughFragmentBottomSheet");
        // The sheet's views live in the dialog's own window, so lookups start from its decor view
        // rather than the activity.
        View sheet = walkthrough.requireDialog().getWindow().getDecorView();
        TextView next = sheet.findViewById(R.id.tv_walkthrough_next);
        // The pager is taken as the first child of the Next button's parent, so this depends on
        // that layout order.
        ViewPager pages = (ViewPager) ((ViewGroup) next.getParent()).getChildAt(0);
        Screens.shot(sheet, "enrol-walkthrough-1");
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(LoyaltySteps.texts(pages.getChildAt(pages.getCurrentItem())).contains("Earn points"));
        assertEquals("Next", next.getText().toString());
        next.performClick();
        Screens.settle();
        Screens.shot(sheet, "enrol-walkthrough-2");
        assertEquals(1, pages.getCurrentItem());
        // A ViewPager keeps neighbouring pages as children in no fixed order, so the shown page is
        // the child whose left edge equals the pager's scroll offset; with pages W pixels wide,
        // item 1 sits at left W and scrollX is W after the move.
        View page = pages.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            page = pages.getChildAt(i).getLeft() == pages.getScrollX() ? pages.getChildAt(i) : page;
        }
        assertTrue(LoyaltySteps.texts(page).contains("Get rewards"));
        assertEquals("Join now", next.getText().toString());
        next.performClick();
        Screens.settle();
        assertFalse(walkthrough.isAdded());

        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment");
        assertNotNull(popup);
        View view = popup.requireDialog().getWindow().getDecorView();
        Screens.shot(view, "enrol-welcome");
        List<String> texts = LoyaltySteps.texts(view);
        // The joining points appear one digit per view, so 100 is found as the texts 1, 0 and 0.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Nicely done " + LoyaltySteps.NAME, "1", "0", "0", "You just unlocked reward points")));

        view.findViewById(R.id.tv_explore_rewards).performClick();
        Screens.settle();
        assertFalse(popup.isAdded());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HomeLoyaltyFragment"));
        Screens.shot(activity, "enrol-loyalty-home");
        assertEquals("100", LoyaltySteps.points(activity.getSupportFragmentManager().findFragmentByTag("HomeLoyaltyFragment").requireView()));
    }
}
