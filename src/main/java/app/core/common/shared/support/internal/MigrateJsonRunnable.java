/*
 * Resets stored JSON entries: each entry array whose third element is 1 has it set to 0, and the
 * store is written back only when at least one entry changed.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

public final class MigrateJsonRunnable implements Runnable {

    public final Context context;

    public MigrateJsonRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        JsonArrayStore store = new JsonArrayStore(this.context);
        synchronized (store) {
            try {
                JSONArray entries = store.read();
                boolean changed = false;
                for (int index = 0; index < entries.length(); index++) {
                    JSONArray entry = entries.getJSONArray(index);
                    // optInt with fallback -1 leaves missing or non-numeric third slots alone; for
                    // example [a, b] and [a, b, x] stay untouched.
                    if (entry.optInt(2, -1) == 1) {
                        entry.put(2, 0);
                        changed = true;
                    }
                }
                if (changed) {
                    store.write(entries);
                }
            } catch (JSONException unused) {
            }
        }
    }
}
