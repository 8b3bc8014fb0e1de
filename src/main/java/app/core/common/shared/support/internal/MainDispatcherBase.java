package app.core.common.shared.support.internal;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcherBase extends CoroutineDispatcher {
    @Override
    public String toString() {
        // Gives "Dispatchers.Main" for the main dispatcher and "Dispatchers.Main.immediate" for
        // its immediate variant. Any other dispatcher gets the class name and hex identity.
        String str;
        Dispatcher dispatcher = DispatchersHolder.defaultDispatcher;
        MainDispatcherBase mainDispatcherBase = MainDispatcherHolder.mainDispatcher;
        if (this == mainDispatcherBase) {
            str = "Dispatchers.Main";
        } else {
            try {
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
            return getClass().getSimpleName() + '@' + IdentityUtils.hexIdentity(this);
        }
        return str;
    }

    public abstract MainDispatcherBase getImmediate();
}
