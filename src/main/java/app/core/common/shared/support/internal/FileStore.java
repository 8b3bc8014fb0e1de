package app.core.common.shared.support.internal;

import java.io.File;

/**
 * Maps a CacheKey to a file and stores entries under that key.
 */
public interface FileStore {

  interface FileStoreCallback {
  }

  File getCacheFile(CacheKey key);

  void save(CacheKey key, CacheEntry value);
}
