/*
 * When called, runs one blocking query on the readable database and maps each row to a new
 * Address, keeping the query's order.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.preference.PrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 0 reads the delivery addresses saved for the current country, newest first.
 */
public final class RepositoryCallable implements Callable<List<Address>> {
    public final HomeSyncRepository repository;
    public final int kind;

    public RepositoryCallable(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final List<Address> call() {
        // Uppercased before binding, so a stored preference of "ae" is matched as "AE"; SQLite's =
        // compares text case-sensitively by default, and the same string is copied into each
        // Address.
        String country = PrefManager.getInstance().getCountry().toUpperCase();
        // When no row matches, the result is this empty list, not null.
        List<Address> addresses = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup or a read throws.
        try (Cursor cursor = repository.appComponent.database.getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM t_address WHERE savedAddressType = 1 AND country=? ORDER BY updatedAt DESC", new Object[]{country})) {
            // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks a column.
            int id = cursor.getColumnIndexOrThrow("id");
            int description = cursor.getColumnIndexOrThrow("description");
            int lat = cursor.getColumnIndexOrThrow("lat");
            int lng = cursor.getColumnIndexOrThrow("lng");
            int flatNum = cursor.getColumnIndexOrThrow("flatNum");
            int buildingName = cursor.getColumnIndexOrThrow("buildingName");
            int tag = cursor.getColumnIndexOrThrow("tag");
            int addressId = cursor.getColumnIndexOrThrow("addressId");
            while (cursor.moveToNext()) {
                Address address = new Address();
                address.setId(cursor.getString(id));
                address.setDescription(cursor.getString(description));
                address.setLat(cursor.getDouble(lat));
                address.setLng(cursor.getDouble(lng));
                address.setFlatNum(cursor.getString(flatNum));
                address.setBuildingName(cursor.getString(buildingName));
                address.setTag(cursor.getString(tag));
                address.setAddressId(cursor.getString(addressId));
                // Not read from the cursor, because the WHERE clause already fixes
                // savedAddressType to 1 and country to the bound value.
                address.setSavedAddressType(1);
                address.setCountry(country);
                addresses.add(address);
            }
        }
        return addresses;
    }
}
