/*
 * Callback for a Result, with a nested listener type that receives such a handler.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Result;

public interface ResultHandler {

  void handleResult(Result result);

  interface Listener<T extends ResultHandler> {

    void onResult(T result);
  }
}
