package app.core.common.shared.support.internal;

import java.io.InputStream;
import java.util.ArrayDeque;

import app.core.common.shared.support.internal.kt1;

/**
 * Every ImageUrl is accepted; equal URLs are replaced by one cached instance before a fetcher is
 * built.
 */
public final class CachedStreamLoader implements DataLoader<ImageUrl, InputStream> {
    /** Timeout option handed to the {@link UrlStreamFetcher}, 2500 by default. */
    public static final kt1<Integer> TIMEOUT =
            kt1.a(2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final LruKeyCache<ImageUrl, ImageUrl> cache;

    public CachedStreamLoader(LruKeyCache<ImageUrl, ImageUrl> cache) {
        this.cache = cache;
    }

    @Override
    public final boolean accepts(ImageUrl url) {
        return true;
    }

    @Override
    public final DataLoader.LoadResult buildLoad(
            ImageUrl model, int width, int height, LoadOptions options) {
        LruKeyCache<ImageUrl, ImageUrl> localCache = cache;
        // With no cache, the model is used exactly as passed in.
        if (localCache != null) {
            LruKeyCache.Key key = LruKeyCache.Key.of(model);
            BoundedCache store = localCache.store;
            Object cached;
            synchronized (store) {
                cached = store.entries.get(key);
            }
            // Hands the lookup key back to the shared pool.
            ArrayDeque pool = LruKeyCache.Key.pool;
            synchronized (pool) {
                pool.offer(key);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            if (cachedUrl == null) {
                // A fresh key is taken because the lookup key has already gone back to the pool
                // and may be reused.
                store.put(LruKeyCache.Key.of(model), model);
            } else {
                model = cachedUrl;
            }
        }

        // The fetcher receives the timeout option, which defaults to 2500 when not set.
        int timeout = options.get(TIMEOUT).intValue();

        return new DataLoader.LoadResult<>(model, new UrlStreamFetcher(model, timeout));
    }

    /** Factory sharing one cache across the {@link CachedStreamLoader}s it builds. */
    public static final class Factory implements DataLoaderFactory<ImageUrl, InputStream> {
        /**
         * Every loader this factory builds shares this one cache, so equal URLs resolve to the
         * same instance across loaders.
         */
        public final LruKeyCache<ImageUrl, ImageUrl> cache = new LruKeyCache<>();

        @Override
        public final DataLoader<ImageUrl, InputStream> build(LoaderRegistry registry) {
            return new CachedStreamLoader(cache);
        }
    }
}
