/*
 * Gives main-thread coroutine dispatchers a readable toString. It returns "Dispatchers.Main" when
 * this is the installed main dispatcher, and "Dispatchers.Main.immediate" when this is that
 * dispatcher's immediate variant. In any other case it returns the class name plus a hex address.
 * Subclasses supply getImmediate.
 */
package app.core.common.shared.support.internal;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class MainDispatcherBase extends MainCoroutineDispatcher {
    @Override
    public String toString() {
        String str;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcherBase = Dispatchers.getMain();
        if (this == mainDispatcherBase) {
            str = "Dispatchers.Main";
        } else {
            try {
                // A main dispatcher without an immediate variant throws here; that case falls
                // through to the class-name form.
                mainDispatcherBase = mainDispatcherBase.getImmediate();
            } catch (UnsupportedOperationException ignored) {
                mainDispatcherBase = null;
            }
            if (this == mainDispatcherBase) {
                str = "Dispatchers.Main.immediate";
            } else {
                str = null;
            }
        }
        if (str == null) {
            return getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this);
        }
        return str;
    }

    public abstract MainDispatcherBase getImmediate();
}
