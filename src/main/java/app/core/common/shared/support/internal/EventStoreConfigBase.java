/*
 * Subclasses supply the limits the local event store works within, each through one getter; this
 * base holds no state or defaults.
 */
package app.core.common.shared.support.internal;

/**
 * Settings of the local event store.
 */
public abstract class EventStoreConfigBase {
    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
