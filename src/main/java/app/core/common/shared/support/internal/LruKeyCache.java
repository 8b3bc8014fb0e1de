/*
 * Cache keys that pair an object with a width and height. Two keys are equal only when all three
 * match. Keys are taken from a shared pool, locked by synchronizing on the pool itself, and new
 * instances are created when the pool is empty.
 */
package app.core.common.shared.support.internal;

import java.util.ArrayDeque;

public final class LruKeyCache<A, B> {
    public final BoundedCache store = new BoundedCache();

    public static final class Key<A> {
        public static final ArrayDeque pool;
        public int width;
        public int height;
        public A key;

        static {
            char[] chars = Utils.CHAR_TABLE;
            pool = new ArrayDeque<>(0);
        }

        public static Key of(Object obj) {
            Key cacheKey;
            synchronized (pool) {
                cacheKey = (Key) pool.poll();
            }
            // An empty pool gives null, so a fresh key is built instead.
            if (cacheKey == null) {
                cacheKey = new Key<>();
            }
            cacheKey.key = obj;
            // Reused keys are reset so a pooled key never keeps the dimensions of its last use.
            cacheKey.height = 0;
            cacheKey.width = 0;
            return cacheKey;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z = false;
            if (!(obj instanceof Key)) {
                return false;
            }
            Key cacheKey = (Key) obj;
            // This key's object must be non-null, because its equals is called directly.
            if (this.height == cacheKey.height && this.width == cacheKey.width && this.key.equals(cacheKey.key)) {
                z = true;
            }
            return z;
        }

        @Override
        public final int hashCode() {
            // For example, width 2 and height 3 add (2*31+3)*31 = 2015 to the object's hash.
            return this.key.hashCode() + (((this.width * 31) + this.height) * 31);
        }
    }
}
