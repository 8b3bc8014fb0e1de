/*
 * Glide model loader that builds load data for any GlideUrl using an HttpUrlFetcher, after
 * swapping the URL for an equal instance already held in a shared LruKeyCache. The nested Factory
 * creates one cache and passes it to every loader it builds, so all of them reuse the same stored
 * URLs. buildLoadData borrows a pooled key for the lookup and hands it back, then on a miss stores
 * the model under a fresh key.
 */
package app.core.common.shared.support.internal;

import java.io.InputStream;
import java.util.ArrayDeque;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Every GlideUrl is accepted; equal URLs are replaced by one cached instance before a fetcher is
 * built.
 */
public final class CachedStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    /** Timeout option handed to the {@link HttpUrlFetcher}, 2500 by default. */
    public static final Option<Integer> TIMEOUT =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * May be null, in which case the model is fetched exactly as given.
     */
    public final LruKeyCache<GlideUrl, GlideUrl> cache;

    public CachedStreamLoader(LruKeyCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public final boolean handles(GlideUrl url) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(
            GlideUrl model, int width, int height, Options options) {
        LruKeyCache<GlideUrl, GlideUrl> localCache = cache;
        if (localCache != null) {
            LruKeyCache.Key key = LruKeyCache.Key.of(model);
            BoundedCache store = localCache.store;
            Object cached;
            // The read holds the store's monitor, the same object every loader sharing this cache
            // locks for its lookups.
            synchronized (store) {
                cached = store.entries.get(key);
            }
            // Hands the lookup key back to the shared pool.
            ArrayDeque pool = LruKeyCache.Key.pool;
            synchronized (pool) {
                pool.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            // On a miss the model becomes the stored instance for later equal URLs; on a hit the
            // stored one replaces it, so both the load data key and the fetcher use that shared
            // object.
            if (cachedUrl == null) {
                store.put(LruKeyCache.Key.of(model), model);
            } else {
                model = cachedUrl;
            }
        }

        // Options.get falls back to the option's default when the request leaves the timeout
        // unset.
        int timeout = options.get(TIMEOUT).intValue();

        return new ModelLoader.LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    /** Factory sharing one cache across the {@link CachedStreamLoader}s it builds. */
    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final LruKeyCache<GlideUrl, GlideUrl> cache = new LruKeyCache<>();

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory registry) {
            return new CachedStreamLoader(cache);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }
}
