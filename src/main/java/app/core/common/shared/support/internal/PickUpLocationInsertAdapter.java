/*
 * Writes pickup location records into the t_pick_up_location table for Room, replacing a row that
 * clashes on a unique key. bind fills the five placeholders in the column order of createQuery and
 * turns null strings into SQL NULL.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.PickUpLocationDto;
import com.sydevan.me.data.model.PickupLocation;
import com.google.gson.Gson;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class  PickUpLocationInsertAdapter extends EntityInsertionAdapter {
    public PickUpLocationInsertAdapter(DbHelper database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that clashes on a unique key overwrite the earlier row
        // instead of failing.
        return "INSERT OR REPLACE INTO `t_pick_up_location` (`id`,`etag`,`lastModified`,`pickupLocations`,`country`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        PickUpLocationDto value = (PickUpLocationDto) o;
        // The id is bound as a number with no null check, unlike the string columns that follow.
        stmt.bindLong(1, value.getId());
        if (value.getEtag() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getEtag());
        }

        if (value.getLastModified() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getLastModified());
        }

        List<PickupLocation> list = value.getPickupLocations();
        // The whole location list is stored as one JSON text column, written by a new Gson
        // instance for each row.
        Gson gson = new Gson();
        String stringType = gson.toJson(list);
        if (stringType == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, stringType);
        }

        if (value.getCountry() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getCountry());
        }

    }
}
