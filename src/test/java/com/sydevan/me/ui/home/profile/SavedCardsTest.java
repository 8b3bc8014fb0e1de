package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Saved cards, opened from the profile page, lists the cards the server holds for the user: none,
 * as online payment is billing and saves no card, so the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class SavedCardsTest {

    @Test
    public void theUsersCardsAreListed() throws Exception {
        HomeActivity activity = OrderScreens.storedUserHome(Screens.signIn("506677881"));
        OrderScreens.profileRow(activity, R.id.tv_saved_cards);
        Screens.shot(activity, "saved-cards");
        View screen = activity.getSupportFragmentManager().findFragmentByTag("SavedCardsFragment").requireView();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_saved_cards)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_cards).getVisibility());
    }
}
