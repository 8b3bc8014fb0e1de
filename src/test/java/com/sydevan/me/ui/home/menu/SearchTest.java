package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The menu's search icon opens the search; a typed part of a name lists the menu's products that
 * hold it, a term no product holds shows the no-result text instead of the list, and back
 * closes the search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class SearchTest {

    @Test
    public void searchFindsTheMenusProductsOrSaysNothingMatches() throws Exception {
        HomeActivity activity = MenuSteps.launchAtTen("558807001");
        MenuSteps.pickUpAt(activity, "Marina Walk");
        MenuSteps.openMenu(activity).findViewById(R.id.iv_search).performClick();
        Screens.settle();
        View search = MenuSteps.screen(activity, "SearchItemFragment");

        ((EditText) search.findViewById(R.id.et_search)).setText("wrap");
        Screens.settle();
        Screens.shot(search, "search-wrap");
        RecyclerView results = search.findViewById(R.id.rv_menu_item);
        assertNotNull(Screens.row(results, "Chicken Wrap"));
        assertNull(Screens.row(results, "Water"));
        // the add writes the cart, and the stored menu with it; the results still follow the term
        ((AddToCartView) Screens.row(results, "Chicken Wrap").findViewById(R.id.tv_add_to_cart)).titleView.performClick();
        Screens.settle();
        Screens.shot(search, "search-wrap-added");
        assertEquals(1, results.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("lasagne");
        Screens.settle();
        Screens.shot(search, "search-nomatch");
        assertEquals(View.GONE, results.getVisibility());
        TextView noResult = search.findViewById(R.id.tv_error_text);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_error_container).getVisibility());
        assertEquals(activity.getString(R.string.menu_no_result), noResult.getText().toString());

        search.findViewById(R.id.iv_back).performClick();
        // back waits 100 ms for the keyboard; the paused looper's clock moves only when told
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.settle();
        assertNull(MenuSteps.screen(activity, "SearchItemFragment"));
        assertNotNull(MenuSteps.screen(activity, "MenuFragment"));
    }
}
