/*
 * Forwards Firestore snapshot events to a delegate listener, handing each event to an executor
 * first.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.concurrent.Executor;

/** An EventListener wrapper that runs callbacks on a specific executor. */
public final class ExecutorCallback<T> implements EventListener<T> {

  public final Executor executor;
  public final EventListener<T> delegate;

  /**
   * Set to true to stop delivery; volatile so the executor thread sees the change.
   */
  public volatile boolean done = false;

  public ExecutorCallback(Executor executor, EventListener<T> delegate) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public final void onEvent(T result, FirebaseFirestoreException error) {
    executor.execute(() -> {
      // Checked when the task runs on the executor, not when the event arrives, so events still
      // queued when done is set are dropped too.
      if (!done) {
        delegate.onEvent(result, error);
      }
    });
  }
}
