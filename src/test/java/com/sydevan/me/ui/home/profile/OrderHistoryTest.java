package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in user's two orders are listed in the order history from the side menu; a finger on a
 * row's order number opens the order's details, and a delivered order's reorder puts its items back
 * in the cart. The side menu's header opens the profile page, whose Edit profile opens the
 * onboarding screen that edits it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class OrderHistoryTest {

    @Test
    public void historyListsTheOrdersOpensOneAndReordersAnother() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234569");
        String token = PrefManager.getAuthToken();
        // the user the server signed in, stored as the app stores a signed-in user
        PrefManager.getInstance().saveUserInfo(AppComponent.getInstance().apiServiceManager.apiService.getProfileData().execute().body().getData().get(0));
        for (String items : new String[]{"{\"id\":1003,\"qty\":2,\"name\":\"Family Box\",\"catId\":1,\"typeId\":\"simple\",\"description\":\"\"}", "{\"id\":1001,\"qty\":1,\"name\":\"Crispy Chicken Meal\",\"catId\":1,\"typeId\":\"simple\",\"description\":\"\"}"}) {
            Screens.post("cart-service/validate", "{\"country\":\"AE\",\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"items\":[" + items + "]}", token);
            Screens.post("order-service/place", "{\"storeId\":\"101\",\"paymentMethodId\":\"101\"}", token);
            TestApp.server.advanceClock(600_000L);
        }

        // the side menu's second row, order history
        OrderScreens.sideMenuRow(activity, 1);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("OrderHistoryFragment").requireView().findViewById(R.id.rv_order_list);
        Screens.shot(activity, "history-list");
        assertEquals(2, list.getAdapter().getItemCount());
        // a finger on the row's order number, down and up at its centre
        View number = list.getChildAt(0).findViewById(R.id.tv_order_no);
        assertEquals(View.VISIBLE, number.getVisibility());
        int[] at = new int[2];
        number.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + number.getWidth() / 2f, at[1] + number.getHeight() / 2f, 0));
        }
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment"));
        Screens.shot(activity, "history-details");
        activity.onBackPressed();
        Screens.settle();

        // the older order, two family boxes, reordered from its row
        View reorder = list.getChildAt(1).findViewById(R.id.tv_reorder);
        assertEquals(View.VISIBLE, reorder.getVisibility());
        reorder.performClick();
        Screens.settle();
        List<Cart> rows = new ArrayList<>();
        Screens.onWorker(() -> rows.addAll(DbHelper.getInstance().categoryDao().getCartItems()));
        assertEquals(1, rows.size());
        assertEquals(1003, rows.get(0).getProductId());
        assertEquals(2, rows.get(0).getQuantity());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CartFragment"));
        Screens.shot(activity, "history-reordered");
    }

    @Test
    public void theSideMenuHeaderOpensTheProfile() throws Exception {
        HomeActivity activity = OrderScreens.storedUserHome(Screens.signIn("501234570"));
        OrderScreens.sideMenuHeader(activity);
        // the profile page names the user; its Edit profile row opens the onboarding's profile screen
        View page = activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment").requireView();
        Screens.shot(activity, "profile-page");
        assertEquals(PrefManager.getInstance().getUser().getPhnNo(), ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        page.findViewById(R.id.tv_edit_profile).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), profile.getComponent().getClassName());
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, profile).setup().get();
        Screens.settle();
        assertNotNull(onBoarding.getSupportFragmentManager().findFragmentByTag("CreateProfileFragment"));
    }
}
