package app.core.common.shared.support.internal;

public interface ResultHandler {

  /**
   * Listener receives results typed to a ResultHandler subtype.
   */
  interface Listener<T extends ResultHandler> {

    void onResult(T result);
  }
}
