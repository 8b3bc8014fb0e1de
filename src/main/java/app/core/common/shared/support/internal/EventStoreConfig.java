/*
 * Immutable value holder for event-store limits: five values are set once in the constructor and
 * returned by the getters that EventStoreConfigBase declares. equals, hashCode and toString are
 * written out by hand over the same five fields, so adding a field means updating the constructor,
 * its getter and all three of these methods together.
 */
package app.core.common.shared.support.internal;

public final class EventStoreConfig extends EventStoreConfigBase {

    public final long maxStorageSizeInBytes;

    public final int loadBatchSize;

    public final int criticalSectionEnterTimeoutMs;

    public final long eventCleanUpAge;

    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any EventStoreConfigBase is accepted and read through its getters, so a different
        // subclass with the same five values counts as equal.
        if (o instanceof EventStoreConfigBase) {
            EventStoreConfigBase that = (EventStoreConfigBase) o;
            return (this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()) &&
                    (this.loadBatchSize == that.getLoadBatchSize()) &&
                    (this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()) &&
                    (this.eventCleanUpAge == that.getEventCleanUpAge()) && (this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies by 1000003 before XORing in the next field, so field order changes
        // the result; int overflow simply wraps.
        h *= 1000003;
        // The long is folded into 32 bits: its high half is XORed with the whole value, and the
        // compound assignment keeps the low 32 bits. For 0x100000002, (v >>> 32) is 1, v ^ 1 is
        // 0x100000003, and 3 is XORed into h.
        h ^= (maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes;
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (eventCleanUpAge >>> 32) ^ eventCleanUpAge;
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }

    @Override
    public String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", "
                + "loadBatchSize=" + loadBatchSize + ", "
                + "criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", "
                + "eventCleanUpAge=" + eventCleanUpAge + ", "
                + "maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }

}
