/*
 * Composite key pairing a key part with a value part; equality and hashing use both parts, so both
 * parts of this instance must be non-null or equals and hashCode throw NullPointerException.
 */
package app.core.common.shared.support.internal;

public final class CacheKey {

    public final CacheKeyPart key;
    public final CacheValuePart value;

    public CacheKey(CacheKeyPart key, CacheValuePart value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey cacheKey = (CacheKey) o;

        if (!key.equals(cacheKey.key)) return false;
        return value.equals(cacheKey.value);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        // Uses the usual 31-multiplier mix, so swapping the two parts usually changes the hash.
        result = 31 * result + value.hashCode();
        return result;
    }
}
