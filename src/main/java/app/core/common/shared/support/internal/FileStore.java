/*
 * Contract for locating a cache key's file and saving an entry, sharing one UTF-8 charset.
 */
package app.core.common.shared.support.internal;

import java.nio.charset.Charset;
import java.io.File;

public interface FileStore {
  Charset charset = Charset.forName("UTF-8");


  interface FileStoreCallback {
  }

  File getCacheFile(CacheKey key);

  void save(CacheKey key, CacheEntry value);
}
