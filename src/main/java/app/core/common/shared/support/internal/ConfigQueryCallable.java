/*
 * Runs a t_config query, handed in by StoreDaoImpl, inside a transaction. It maps at most the
 * first row to a ConfigDbDto and parses the stored configModel JSON with Gson. The query is
 * released only when this object is finalized.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.sydevan.me.data.db.entity.ConfigDbDto;
import com.sydevan.me.data.model.ConfigModel;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import app.shared.common.core.base.internal.StoreDaoImpl;

/**
 * Reads the first t_config row of the query into a ConfigDbDto; null when no row matches.
 */
public final class ConfigQueryCallable implements Callable<ConfigDbDto> {
    public final StoreDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ConfigQueryCallable(StoreDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final ConfigDbDto call() throws Exception {
        RoomDatabase roomDatabase = dao.database;
        // The read runs in one transaction, and the outer finally ends that transaction on every
        // path.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
            try {
                // Both columns must be in the query's result, or an exception is thrown before any
                // row is read.
                int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                int configModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configModel");
                ConfigDbDto result = null;
                if (cursor.moveToFirst()) {
                    result = new ConfigDbDto();
                    result.setLanguage(cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex));
                    // The config model is stored as its JSON text.
                    String configModel = cursor.isNull(configModelIndex) ? null : cursor.getString(configModelIndex);
                    // Gson returns null for null JSON text, so a row with no stored model gives a
                    // DTO whose model is null.
                    result.setConfigModel(new Gson().fromJson(configModel, ConfigModel.class));
                }
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is not released in call, so it stays bound across repeated runs until
        // finalization.
        this.query.release();
    }
}
