/*
 * Caches the first value produced by a provider and returns it on every later call, creating it at
 * most once even under concurrent calls through double-checked locking.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.inject.Provider;

public final class SingletonLazy<T> implements Provider<T> {

  /**
   * A sentinel distinct from null, so a null result is cached like any other value.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value = UNINITIALIZED;

  public volatile Provider<T> provider;

  public SingletonLazy(Provider<T> provider) {this.provider = provider;}

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    Object result = this.value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = this.value;
        if (result == UNINITIALIZED) {
          // If the provider throws, value stays unset and the provider is kept, so the next get
          // tries again.
          result = this.provider.get();
          this.value = result;
          // the provider is no longer needed once the value is cached
          this.provider = null;
        }
      }
    }
    return (T) result;
  }


}
