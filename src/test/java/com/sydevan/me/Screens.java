package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import com.kfc.me.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.StorePickupTest;
import com.sydevan.me.ui.home.menu.MenuSteps;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the screen tests share: the home screen of a signed-in user, waiting for the backend's
 * answers to reach the main thread, taps, a view or list row found by its text, a screenshot; for ordering, a user the server signed in at store 101 in its
 * opening hours, a product put in the cart and the cart checked out in cash.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * A signed-in user also holds the config that signing in fetched (the storage addresses among
     * it).
     */
    public static HomeActivity signedInHome() throws InterruptedException {
        PrefManager.getInstance().saveAccessToken("token-of-a-signed-in-user");
        new HomeWidgetsPresenter(AppComponent.getInstance()).syncConfig();
        settle();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper for about 3 s of real time and of its clock, so answers, posted work and animations finish. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** Taps the first shown text view under the root whose text is the text. */
    public static void tapText(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' on screen");
        }
        tap(view);
    }

    /** The first shown view in the tree whose text is the text, or null. */
    public static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row holding the text, scrolled to as a user scrolls until it shows. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTop() < list.getHeight() && findText(list.getChildAt(i), text) != null) {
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
                if (row.getTop() < list.getHeight() && findText(row, text) != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The dialog or sheet showing over the screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The screen drawn at 1080x1920 into target/screens/NAME.png. */
    public static void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    public static void shot(View root, String name) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits, up to 5 s, for the condition while the main looper runs. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the work on a worker thread, as Room wants its queries off the main thread, and waits for it. */
    public static void onWorker(Runnable work) {
        Thread worker = new Thread(work);
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user of the number, whom the server signed in, opens the app from the launcher and picks
     * up at store 101 (Marina Walk), chosen by taps, during its hours and Olaya Street's, where a
     * test may switch to (they open at 8 and 11 Dubai time, UTC+4: a run at night orders in its morning).
     */
    public static HomeActivity pickUpHome(String number) throws Exception {
        int hour = Instant.ofEpochMilli(TestApp.server.now()).atOffset(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 11 ? (11 - hour) * 3_600_000L : 0);
        HomeActivity activity = HomeTaps.launchSignedIn(number);
        TabLayout tabs = activity.getHomeFragment().requireView().findViewById(R.id.tb_delivery_type);
        tap(tabs.getTabAt(1).view);
        HomeTaps.pick((AutoCompleteTextView) StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.et_city_auto), "Dubai", "Dubai");
        HomeTaps.pick((AutoCompleteTextView) StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.et_store_auto), "", "Marina Walk");
        tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        return activity;
    }

    /** The menu's first product, added to the cart from its customization screen; the menu from the side menu, all by taps. */
    public static ProductDbDto addFirstProduct(HomeActivity activity) throws Exception {
        MenuSteps.openMenu(activity);
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuFragment");
        ProductDbDto product = menu.categories.get(0).getProductUiDtoList().get(0).getProductDbDto();
        RecyclerView list = menu.requireView().findViewById(R.id.rv_menu);
        row(list, product.getName()).findViewById(R.id.tv_customize).performClick();
        settle();
        activity.getSupportFragmentManager().findFragmentByTag("CustomizeItemsFragmentMenu").requireView()
                .findViewById(R.id.tv_add_to_cart).performClick();
        settle();
        return product;
    }

    /**
     * The menu's View cart bar opens the cart, which the server validates as it opens, and its tap
     * goes to checkout; there the payment sheet's cash row (the server's first method) and its
     * proceed, then the place-order button, place the order.
     */
    public static void checkOutInCash(HomeActivity activity) throws InterruptedException {
        MenuSteps.payWith(MenuSteps.openCheckout(activity), "Pay on delivery");
    }

    /** A session of the user of the number: the code the server sent it signs the user in. */
    public static String signIn(String number) throws IOException {
        String otpId = post("user-service/send-otp", "{\"phnNo\":\"" + number + "\"}", null).body().string()
                .replaceAll(".*\"otpId\":\"([^\"]+)\".*", "$1");
        return post("user-service/verify-otp", "{\"otpId\":\"" + otpId + "\",\"otp\":\""
                + TestApp.server.issuedOtp(otpId) + "\"}", null).header("accessToken");
    }

    /** A request to the backend, in the session of the token when one is given. */
    public static Response post(String path, String json, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(TestApp.server.baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) {
            request.header("accessToken", token);
        }
        return new OkHttpClient().newCall(request.build()).execute();
    }
}
