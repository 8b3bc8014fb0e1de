package app.core.common.shared.support.internal;

/** Internal cache for loaded Resources. */
public final class ResourceLruCache extends me1 implements rh1 {

  public rh1.a listener;

  public ResourceLruCache(long size) {
    super(size);
  }

  /**
   * A null entry counts as size 1. Otherwise the size comes from d().
   */
  @Override
  public int a(Object item) {
    e62 resource = (e62) item;
    return resource == null ? 1 : resource.d();
  }

  /**
   * When a listener is set, each non-null resource passed here is handed on to it.
   */
  @Override
  public void b(Object key, Object item) {
    e62 resource = (e62) item;
    rh1.a listener = this.listener;
    if (listener != null && resource != null) {
      ((com.bumptech.glide.load.engine.e) listener).e.a(resource);
    }
  }
}
