package com.sydevan.me.ui.home.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.StorePickupTest;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * What the menu, cart and checkout tests share: a signed-in user's pick-up store and menu reached
 * by taps, a screen's view, a list row by its text, a screenshot.
 */
public final class MenuSteps {

    private MenuSteps() {
    }

    /** The signed-in user of the number opens the app from the launcher at 10:00 Dubai time, when every store is open. */
    public static HomeActivity launchAtTen(String number) throws Exception {
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock((10 - hour + 24) % 24 * 3_600_000L);
        return HomeTaps.launchSignedIn(number);
    }

    /** The home screen's pick-up tab: the Dubai store of that name, and proceed. */
    public static void pickUpAt(HomeActivity activity, String store) throws Exception {
        StorePickupTest.choose(activity, activity.getHomeFragment().requireView(), "Dubai", store);
        HomeTaps.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
    }

    /** The side menu's "Explore menu" row opens the menu screen. */
    public static View openMenu(HomeActivity activity) throws Exception {
        View home = activity.getHomeFragment().requireView();
        HomeTaps.tap(home.findViewById(R.id.iv_menu));
        HomeTaps.tapText(home.findViewById(R.id.rv_side_menu), "Explore menu");
        return screen(activity, "MenuFragment");
    }

    /** The dialog or sheet showing over the screen, or null. */
    public static android.app.Dialog shownSheet() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static View screen(HomeActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** The list's row holding the text, scrolled to as a user scrolls until it shows. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTop() < list.getHeight() && withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.getTop() < list.getHeight() && withText(row, text) != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The first shown view in the tree whose text is the text. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the view at 1080x1920 into target/screens/NAME.png, as StartApp takes its screenshot. */
    public static void shot(View view, String name) throws IOException {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
