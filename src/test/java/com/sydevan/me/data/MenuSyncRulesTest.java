package com.sydevan.me.data;

import static com.sydevan.me.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeSyncRepository;

/**
 * How the menu sync answers the storage's menu: a menu it cannot get ends the sync with an error,
 * a newer one is taken with its date, the same one only has its stored copy's tag renewed, and an
 * unchanged tag keeps the stored menu without fetching it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MenuSyncRulesTest {

    @Test
    public void menuVersionDecidesWhatTheSyncKeeps() throws InterruptedException {
        // the storage address the config gives
        PrefManager prefs = PrefManager.getInstance();
        prefs.prefs.edit().putString("blob_storage_api", TestApp.server.baseUrl() + "storage/json/").commit();
        AppComponent app = AppComponent.getInstance();
        app.apiServiceManager.createBlobClient(prefs.getBlobStorageApi());
        HomeSyncRepository sync = new HomeSyncRepository(app);
        int menuId = prefs.getMenuId();
        // what the start-up sync reported is out of the way first
        Screens.settle();
        app.syncProgressLiveData.setValue(null);

        HomeSyncRepository.fetchStoreMenuFromServer(sync, false, 999, null, "UAE", false);
        waitFor(() -> app.syncProgressLiveData.getValue() != null);
        assertEquals("NO_INTERNET_ERROR", app.syncProgressLiveData.getValue().getError());

        // a menu newer than the stored one: its date is taken, the stored copy is left as it was
        StoreMenuDbDto older = storedMenu(menuId, 1L, "old");
        prefs.setMenuUpdatedAt(1L);
        HomeSyncRepository.fetchStoreMenuFromServer(sync, false, menuId, older, "UAE", false);
        waitFor(() -> updatedAt() != 1L);
        long served = updatedAt();
        assertNotEquals(1L, served);
        assertEquals("old", older.getEtag());

        // the same menu: the stored copy takes the new tag and the sync ends without error
        StoreMenuDbDto same = storedMenu(menuId, served, "old");
        app.syncProgressLiveData.setValue(null);
        HomeSyncRepository.fetchStoreMenuFromServer(sync, false, menuId, same, "UAE", false);
        waitFor(() -> app.syncProgressLiveData.getValue() != null);
        HomeMenuSyncProgressModel done = app.syncProgressLiveData.getValue();
        assertEquals("", done.getError());
        assertNotEquals("old", same.getEtag());

        // a tag the storage still holds: nothing is fetched, so the menu date stays
        prefs.setMenuUpdatedAt(5L);
        HomeSyncRepository.fetchStoreMenu(menuId, same, sync, "UAE", false);
        waitFor(() -> false);
        assertEquals(5L, updatedAt());
        assertEquals(menuId, prefs.getMenuId());
    }

    private static StoreMenuDbDto storedMenu(int menuId, long updatedAt, String etag) {
        StoreMenuDbDto menu = new StoreMenuDbDto();
        menu.setMenuId(menuId);
        menu.setUpdatedAt(updatedAt);
        menu.setEtag(etag);
        return menu;
    }

    private static long updatedAt() {
        return PrefManager.getInstance().prefs.getLong("menu_updated_at", 0L);
    }
}
