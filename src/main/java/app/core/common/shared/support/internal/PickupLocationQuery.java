/*
 * Executes the bound query on the DAO's database and turns each row into one PickUpLocationDto.
 * The JSON location list is parsed with Gson. Column indexes are looked up once before the loop.
 * Each text column is checked with isNull, so SQL NULL becomes Java null. The cursor is closed in
 * finally, and the query is released only at finalization.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.db.entity.PickUpLocationDto;
import com.sydevan.me.data.model.PickupLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a query on t_pick_up_location and reads each row back into a PickUpLocationDto, the
 * location list from its JSON text column.
 */
public final class PickupLocationQuery implements Callable<List<PickUpLocationDto>> {
    public final PickupLocationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public PickupLocationQuery(PickupLocationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<PickUpLocationDto> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is absent, so the query must select all
            // five columns, as SELECT * does.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            int locationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickupLocations");
            int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            // The capacity is the row count, so the list does not grow while rows are added.
            List<PickUpLocationDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String etag = cursor.isNull(etagIndex) ? null : cursor.getString(etagIndex);
                String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                String json = cursor.isNull(locationsIndex) ? null : cursor.getString(locationsIndex);
                // A null column gives a null list without parsing. The TypeToken keeps the
                // List<PickupLocation> element type, which erasure would otherwise hide from Gson.
                List<PickupLocation> locations = json == null ? null
                        : new Gson().fromJson(json, new TypeToken<List<PickupLocation>>() { }.getType());
                String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                PickUpLocationDto dto = new PickUpLocationDto(etag, lastModified, locations, country);
                // The id is not a constructor argument, so it is set after the object is built.
                dto.setId(cursor.getInt(idIndex));
                result.add(dto);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        // Releasing hands the query back to Room's pool; it must not be run after that.
        query.release();
    }
}
