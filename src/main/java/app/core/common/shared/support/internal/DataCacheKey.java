package app.core.common.shared.support.internal;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {

    public final CacheKey sourceKey;

    public final CacheKey signature;

    public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DataCacheKey)) {
            return false;
        }
        DataCacheKey dataCacheKey = (DataCacheKey) obj;
        if (!this.sourceKey.equals(dataCacheKey.sourceKey) || !this.signature.equals(dataCacheKey.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.sourceKey.hashCode() * 31) + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }
}
