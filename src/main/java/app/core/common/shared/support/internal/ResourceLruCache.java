package app.core.common.shared.support.internal;

import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

/** Internal cache for loaded Resources. */
public final class ResourceLruCache extends LruCache<Key, Resource<?>> implements MemoryCache {

  public MemoryCache.ResourceRemovedListener listener;

  public ResourceLruCache(long size) {
    super(size);
  }

  /**
   * A null entry counts as size 1. Otherwise the size comes from getSize().
   */
  @Override
  public int getSize(Resource<?> item) {
    Resource<?> resource = item;
    return resource == null ? 1 : resource.getSize();
  }

  /**
   * When a listener is set, each non-null resource passed here is handed on to it.
   */
  @Override
  public void onItemEvicted(Key key, Resource<?> item) {
    Resource<?> resource = item;
    MemoryCache.ResourceRemovedListener listener = this.listener;
    if (listener != null && resource != null) {
      listener.onResourceRemoved(resource);
    }
  }

  @Override
  public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
    this.listener = listener;
  }

  /**
   * A backgrounded app clears the cache; a hidden UI or a critical running level halves it.
   */
  @Override
  public void trimMemory(int level) {
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(getMaxSize() / 2);
    }
  }
}
