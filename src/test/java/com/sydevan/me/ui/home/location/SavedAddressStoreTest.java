/*
 * Runs the address DAO calls on a separate worker thread, recording the ids from each by-country
 * listing into a shared list, then asserts the three snapshots on the test thread once the worker
 * has joined. The test expects inserts, an update, a re-save and a delete each to change the order
 * or content of the next listing.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AddressDaoImpl;

/**
 * The saved addresses the location screens list: a country's own, the last used first; saving an
 * address again replaces it, and a deleted one is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SavedAddressStoreTest {

    @Test
    public void addressesAreListedByCountryLastUsedFirst() throws InterruptedException {
        List<List<String>> seen = new ArrayList<>();
        Thread worker = new Thread(() -> {
            AddressDaoImpl dao = (AddressDaoImpl) DbHelper.getInstance().addOnDao();
            dao.insert(address("home", "UAE", 1000L));
            dao.insert(address("work", "UAE", 2000L));
            dao.insert(address("abroad", "KW", 3000L));
            // Only the two UAE rows are expected, "abroad" being KW, and "work" (updatedAt 2000)
            // is expected before "home" (1000).
            seen.add(ids(dao.getAddressesByCountry("UAE")));
            dao.update("home");
            // Re-saving "work" with updatedAt 0 is expected to replace its row rather than add
            // one, leaving two entries with "home" first.
            dao.saveAddress(address("work", "UAE", 0L));
            seen.add(ids(dao.getAddressesByCountry("UAE")));
            dao.delete("home");
            seen.add(ids(dao.getAddressesByCountry("UAE")));
        });
        worker.start();
        // Join makes sure all three snapshots are in the list before the assertions read it.
        worker.join();

        assertEquals(List.of("work", "home"), seen.get(0));
        assertEquals(List.of("home", "work"), seen.get(1));
        assertEquals(List.of("work"), seen.get(2));
    }

    private static Address address(String id, String country, long updatedAt) {
        Address address = new Address();
        address.setId(id);
        address.setCountry(country);
        address.setUpdatedAt(updatedAt);
        return address;
    }

    private static List<String> ids(List<Address> addresses) {
        List<String> ids = new ArrayList<>();
        for (Address address : addresses) {
            ids.add(address.getId());
        }
        return ids;
    }
}
