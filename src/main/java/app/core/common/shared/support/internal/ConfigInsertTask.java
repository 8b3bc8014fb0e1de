package app.core.common.shared.support.internal;

import android.os.AsyncTask;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ConfigDbDto;

/**
 * Stores a config for its language in t_config, replacing the row held for that language, off
 * the main thread.
 */
public final class ConfigInsertTask extends AsyncTask<ConfigDbDto, Void, Void> {

    @Override
    public Void doInBackground(ConfigDbDto... params) {
        if (params[0] != null) {
            DbHelper.getInstance().storeDao().insertConfig(params[0]);
        }
        return null;
    }
}
