package com.sydevan.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * What the order, tracking, history, feedback and profile tests share: the side menu's rows tapped.
 */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** Opens the home screen's side menu by its button and taps the row at the position. */
    public static void sideMenuRow(HomeActivity activity, int position) throws InterruptedException, IOException {
        View home = activity.getHomeFragment().requireView();
        home.findViewById(R.id.iv_menu).performClick();
        Screens.settle();
        Screens.shot(activity, "side-menu");
        RecyclerView rows = home.findViewById(R.id.rv_side_menu);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_side_menu_name).performClick();
        Screens.settle();
    }

    /**
     * The home screen of the user signed in with the token, whose profile the app stores as the side
     * menu wants for its signed-in rows.
     */
    public static HomeActivity storedUserHome(String token) throws InterruptedException, IOException {
        PrefManager.getInstance().saveAccessToken(token);
        PrefManager.getInstance().saveUserInfo(AppComponent.getInstance().apiServiceManager.apiService.getProfileData().execute().body().getData().get(0));
        new HomeWidgetsPresenter(AppComponent.getInstance()).syncConfig();
        Screens.settle();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    /** Opens the profile page by the side menu's Settings row and taps the page's row of the id. */
    public static void profileRow(HomeActivity activity, int row) throws InterruptedException, IOException {
        sideMenuRow(activity, 4);
        Screens.shot(activity, "profile");
        activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment").requireView().findViewById(row).performClick();
        Screens.settle();
    }

    /** Opens the home screen's side menu by its button and taps the signed-in user's header. */
    public static void sideMenuHeader(HomeActivity activity) throws InterruptedException, IOException {
        View home = activity.getHomeFragment().requireView();
        home.findViewById(R.id.iv_menu).performClick();
        Screens.settle();
        Screens.shot(activity, "side-menu-signed-in");
        View header = home.findViewById(R.id.rl_login);
        if (!header.isShown()) {
            throw new AssertionError("the signed-in header is not shown");
        }
        header.performClick();
        Screens.settle();
    }
}
