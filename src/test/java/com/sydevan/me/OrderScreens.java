package com.sydevan.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the order, tracking, history, feedback and profile tests share: the side menu's rows tapped,
 * and a screenshot of the screen.
 */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** Opens the home screen's side menu by its button and taps the row at the position. */
    public static void sideMenuRow(HomeActivity activity, int position) throws InterruptedException, IOException {
        View home = activity.getHomeFragment().requireView();
        home.findViewById(R.id.iv_menu).performClick();
        Screens.settle();
        shot(activity, "side-menu");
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
        shot(activity, "profile");
        activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment").requireView().findViewById(row).performClick();
        Screens.settle();
    }

    /** Opens the home screen's side menu by its button and taps the signed-in user's header. */
    public static void sideMenuHeader(HomeActivity activity) throws InterruptedException, IOException {
        View home = activity.getHomeFragment().requireView();
        home.findViewById(R.id.iv_menu).performClick();
        Screens.settle();
        shot(activity, "side-menu-signed-in");
        View header = home.findViewById(R.id.rl_login);
        if (!header.isShown()) {
            throw new AssertionError("the signed-in header is not shown");
        }
        header.performClick();
        Screens.settle();
    }

    /** Lays the window out at 1080x1920 and writes it to target/screens/NAME.png, as StartApp does. */
    public static void shot(Activity activity, String name) throws IOException {
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
