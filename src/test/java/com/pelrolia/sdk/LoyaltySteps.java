package com.pelrolia.sdk;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.Onboarding;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**
 * The loyalty tests' steps: a user signed in by code from the launcher, the home screen's rewards
 * card and side menu entry, and what a screen shows (its texts).
 */
public final class LoyaltySteps {

    private LoyaltySteps() {
    }

    /** The name the signed-in users give on profile creation. */
    public static final String NAME = "Rami Saleh";

    /**
     * The splash screen's sign-in, the number and the code the server sent it, the profile created
     * with the name, then the home screen.
     */
    public static HomeActivity signInFromLauncher(String number) throws InterruptedException {
        OnBoardingActivity signIn = Onboarding.signInScreen();
        // the code as the SMS brings it
        Onboarding.enterCode(Onboarding.requestCode(signIn, number), TestApp.server.lastOtpFor(PrefManager.getDefaultCountryCode(), number));
        // a number the server does not know creates its profile
        View profile = signIn.getSupportFragmentManager().findFragmentById(com.kfc.me.R.id.fl_container).requireView();
        ((EditText) profile.findViewById(com.kfc.me.R.id.et_name)).setText(NAME);
        ((EditText) profile.findViewById(com.kfc.me.R.id.et_email)).setText("member" + number + "@example.com");
        ((EditText) profile.findViewById(com.kfc.me.R.id.et_mobile_number)).setText(number);
        profile.findViewById(com.kfc.me.R.id.bt_save).performClick();
        Screens.settle();
        HomeActivity home = Onboarding.next(signIn, HomeActivity.class);
        Screens.settle();
        Screens.settle();
        return home;
    }

    /**
     * The home screen's rewards card, tapped on its picture or its animation, whichever shows. The
     * home list is laid out in full first, so the card's row exists wherever it lies.
     */
    public static void tapRewardsCard(HomeActivity activity) throws InterruptedException {
        View home = activity.getHomeFragment().requireView();
        texts(home.findViewById(com.kfc.me.R.id.rv_home));
        Screens.settle();
        texts(home.findViewById(com.kfc.me.R.id.rv_home));
        View card = home.findViewById(com.kfc.me.R.id.iv_image_bg);
        assertNotNull(card);
        if (card.getVisibility() != View.VISIBLE) {
            card = home.findViewById(com.kfc.me.R.id.lottie_banner);
        }
        card.performClick();
        Screens.settle();
    }

    /** The rewards card's walkthrough, its pages passed with its button, whose last tap joins. */
    public static void joinRewards(HomeActivity activity) throws InterruptedException {
        tapRewardsCard(activity);
        DialogFragment walkthrough = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoyaltyWalkThroughFragmentBottomSheet");
        View next = walkthrough.requireDialog().findViewById(com.pelrolia.sdk.R.id.tv_walkthrough_next);
        for (int page = 0; page < 5 && walkthrough.isAdded(); page++) {
            next.performClick();
            Screens.settle();
        }
    }

    /**
     * A new member of the number, the welcome pop-up closed, with the menu's first product in the
     * cart at pick-up store 101 (Marina Walk, Dubai) during its hours.
     */
    public static HomeActivity memberWithProductInCart(String number) throws Exception {
        HomeActivity activity = signInFromLauncher(number);
        joinRewards(activity);
        DialogFragment welcome = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment");
        welcome.requireDialog().findViewById(com.kfc.me.R.id.iv_cross).performClick();
        Screens.settle();
        int hour = Instant.ofEpochMilli(TestApp.server.now()).atOffset(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 8 ? (8 - hour) * 3_600_000L : 0);
        // store 101, chosen by taps on the home screen's pick-up tab
        MenuSteps.pickUpAt(activity, "Marina Walk");
        Screens.addFirstProduct(activity);
        return activity;
    }

    /** The side menu's rewards entry; the loyalty home it opens. */
    public static Fragment openLoyaltyHome(HomeActivity activity) throws InterruptedException {
        View home = activity.getHomeFragment().requireView();
        home.findViewById(com.kfc.me.R.id.iv_menu).performClick();
        Screens.settle();
        home.findViewById(com.kfc.me.R.id.ll_rewards).performClick();
        Screens.settle();
        Fragment loyaltyHome = activity.getSupportFragmentManager().findFragmentByTag("HomeLoyaltyFragment");
        assertNotNull(loyaltyHome);
        return loyaltyHome;
    }

    /** The points the member card shows, one digit a cell ("070" for 70). */
    public static String points(View screen) {
        return String.join("", texts(screen.findViewById(R.id.ll_rewards_points)));
    }

    /** The texts the screen shows, each list laid out in full. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown view holding the text. */
    public static View find(View root, String text) {
        texts(root);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("'" + text + "' not shown among " + texts(root));
    }

    /** The view of that id in the nearest item around the view. */
    public static View within(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }
}
