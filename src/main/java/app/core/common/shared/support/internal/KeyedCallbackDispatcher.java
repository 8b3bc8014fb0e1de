/*
 * Delivers one font-loading result to every consumer waiting under the same key in
 * FontRequestWorker.PENDING_REPLIES. Under FontRequestWorker.LOCK it takes the waiting list and
 * removes the key, so a later result for that key finds nothing and returns. The consumers are
 * then called outside the lock, in list order.
 */
package app.core.common.shared.support.internal;

import java.util.ArrayList;

import androidx.core.provider.FontRequestWorker;
import androidx.core.util.Consumer;

public final class KeyedCallbackDispatcher
        implements Consumer {
    public final String key;

    public KeyedCallbackDispatcher(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        FontRequestWorker.TypefaceResult typefaceResult = (FontRequestWorker.TypefaceResult) obj;
        ArrayList<Consumer<FontRequestWorker.TypefaceResult>> list;
        synchronized (FontRequestWorker.LOCK) {
            ArrayList<Consumer<FontRequestWorker.TypefaceResult>> pendingReplies = FontRequestWorker.PENDING_REPLIES.getOrDefault(this.key, null);
            if (pendingReplies == null) {
                return;
            }
            FontRequestWorker.PENDING_REPLIES.remove(this.key);
            list = pendingReplies;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).accept(typefaceResult);
        }
    }
}
