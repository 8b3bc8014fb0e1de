package app.core.common.shared.support.internal;

import java.util.ArrayList;

import app.core.common.shared.support.internal.az;
import app.core.common.shared.support.internal.jp0;

/**
 * Delivers a value once to every callback registered under this key.
 */
public final class KeyedCallbackDispatcher
        implements az {
    public final String key;

    public KeyedCallbackDispatcher(String str) {
        this.key = str;
    }

    @Override
    public final void accept(Object obj) {
        jp0.a helper = (jp0.a) obj;
        ArrayList<az<jp0.a>> list;
        // The callbacks are removed under the lock, so a second accept for the same key finds
        // nothing. A key with no entry does nothing.
        synchronized (jp0.c) {
            ArrayList<az<jp0.a>> orDefault = jp0.d.getOrDefault(this.key, null);
            if (orDefault == null) {
                return;
            }
            jp0.d.remove(this.key);
            list = orDefault;
        }
        // Callbacks run after the lock is released, so it is not held while they execute.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).accept(helper);
        }
    }
}
