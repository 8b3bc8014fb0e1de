/*
 * Packages one ResourceLoader.load call, with its key, context, request and retry count, as a
 * Callable that an executor can run later.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import java.util.concurrent.Callable;

public final class LoadTaskCallable implements Callable<ResourceLoader.Result> {
  public final String key;
  public final Context context;
  public final LoadRequest source;
  public final int retries;

  public LoadTaskCallable(String key, Context context, LoadRequest source, int retries) {
    this.key = key;
    this.context = context;
    this.source = source;
    this.retries = retries;
  }

  @Override public ResourceLoader.Result call() throws Exception {
    try {
      // Any Throwable, errors included, becomes a Result with code -3, so a failure reaches the
      // caller as a value rather than an exception.
      return ResourceLoader.load(key, context, source, retries);
    } catch (Throwable t) {
      return new ResourceLoader.Result(-3);
    }
  }
}
