/*
 * Supplies clocks through the Provider interface; ProviderHolder.INSTANCE holds the shared
 * factory, created when the holder class is first used.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.inject.Provider;

/**
 * Every get() returns a new ElapsedRealtimeClock.
 */
public final class ProviderFactory  implements Provider {
    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }

    public static final class ProviderHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
