package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Saved cards, opened from the profile page, lists the card the server holds for the user (saved
 * by the test: online payment is billing and saves none); its delete, confirmed, removes it from
 * the list, which then says none is saved, and from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class SavedCardsTest {

    @Test
    public void aSavedCardIsListedAndDeleted() throws Exception {
        String session = Screens.signIn("506677881");
        TestApp.server.saveCard(session, card());
        HomeActivity activity = OrderScreens.storedUserHome(session);
        OrderScreens.profileRow(activity, R.id.tv_saved_cards);
        Screens.shot(activity, "saved-cards");
        View screen = activity.getSupportFragmentManager().findFragmentByTag("SavedCardsFragment").requireView();
        RecyclerView list = screen.findViewById(R.id.rv_saved_cards);
        View row = list.getChildAt(0);
        assertEquals("************4242", ((TextView) row.findViewById(R.id.tv_card_number)).getText().toString());
        assertEquals("Example Bank", ((TextView) row.findViewById(R.id.tv_card_bank_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_cards).getVisibility());

        row.findViewById(R.id.iv_delete).performClick();
        Screens.settle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.shot(confirm, "saved-cards-delete");
        confirm.findViewById(R.id.btn_remove).performClick();
        Screens.settle();
        Screens.shot(activity, "saved-cards-deleted");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_cards).getVisibility());
        assertTrue(AppComponent.getInstance().apiServiceManager.apiService.fetchPaymentMethods(null, null).execute().body().getData().getUserCards().isEmpty());
    }

    /**
     * Each delete removes its own card, though every delete adds an observer of the same answers:
     * after the first card the last one goes, and the middle one stays, on screen and server; each
     * delete's wait (the activity's loader) closes with its answer.
     */
    @Test
    public void eachDeleteRemovesItsOwnCard() throws Exception {
        String session = Screens.signIn("506677882");
        for (String last : new String[]{"1111", "2222", "3333"}) {
            JsonObject card = card();
            card.addProperty("cardNo", "************" + last);
            TestApp.server.saveCard(session, card);
        }
        HomeActivity activity = OrderScreens.storedUserHome(session);
        OrderScreens.profileRow(activity, R.id.tv_saved_cards);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("SavedCardsFragment").requireView().findViewById(R.id.rv_saved_cards);
        delete(list, 0);
        delete(list, 1);
        // the delete's wait closed: no dialog is left over the list
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("************2222", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_number)).getText().toString());
        assertEquals("************2222", AppComponent.getInstance().apiServiceManager.apiService.fetchPaymentMethods(null, null).execute().body().getData().getUserCards().get(0).getCardNo());
    }

    /** The row's delete tapped and confirmed. */
    private static void delete(RecyclerView list, int row) throws InterruptedException {
        list.getChildAt(row).findViewById(R.id.iv_delete).performClick();
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove).performClick();
        Screens.settle();
    }

    /** A card as the server keeps it once saved by a card payment. */
    public static JsonObject card() {
        JsonObject card = new JsonObject();
        card.addProperty("brand", "VISA");
        card.addProperty("type", "CREDIT");
        card.addProperty("issuerName", "Example Bank");
        card.addProperty("cardNo", "************4242");
        return card;
    }
}
