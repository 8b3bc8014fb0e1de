package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.deleteaccount.DeleteAccountFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A signed-in user deletes the account from its screen, opened from the profile page, once a
 * feedback area is chosen (not before): the backend no longer knows the user's token, and the app signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class DeleteAccountTest {

    @Test
    public void deletingTheAccountSignsTheUserOut() throws InterruptedException, IOException {
        HomeActivity activity = OrderScreens.storedUserHome(Screens.signIn("507788990"));
        String token = PrefManager.getAuthToken();
        assertEquals(200, profileStatus(token));

        // the side menu's Settings row opens the profile page, whose Delete account row opens the screen
        OrderScreens.profileRow(activity, R.id.tv_delete_account);
        DeleteAccountFragment screen = (DeleteAccountFragment) activity.getSupportFragmentManager().findFragmentByTag("DeleteAccountFragment");
        RecyclerView areas = screen.getView().findViewById(R.id.recycler_view);
        assertEquals(4, areas.getAdapter().getItemCount());
        areas.measure(0, 0);
        areas.layout(0, 0, 1080, 400);
        // with no area chosen the delete button takes no tap
        View delete = screen.getView().findViewById(R.id.btn_delete_account);
        assertFalse(delete.isEnabled());
        Screens.shot(activity, "delete-account");
        areas.getChildAt(0).performClick();
        assertTrue(screen.viewModel.feedbackAreas.get(0).selected);
        assertTrue(delete.isEnabled());
        Screens.settle();
        Screens.shot(activity, "delete-account-chosen");

        delete.performClick();
        Screens.settle();

        assertEquals(401, profileStatus(token));
        assertTrue(PrefManager.getAuthToken().isEmpty());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int profileStatus(String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.server.baseUrl() + "user-service/profile").openConnection();
        connection.setRequestProperty("accessToken", token);
        return connection.getResponseCode();
    }
}
