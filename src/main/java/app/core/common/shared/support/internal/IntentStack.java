/*
 * Holds a context and an initially empty list of intents that callers fill through the public
 * field. Iteration walks that list in insertion order.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {
    public final ArrayList<Intent> intents;
    public final Context context;

    public IntentStack(Context context) {
        this.intents = new ArrayList<>();
        this.context = context;
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        // The iterator comes straight from the list, so removing through it changes the stack
        // itself.
        return this.intents.iterator();
    }

    public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }
}
