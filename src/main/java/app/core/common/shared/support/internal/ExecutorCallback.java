package app.core.common.shared.support.internal;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.concurrent.Executor;

/** An ResultListener wrapper that runs callbacks on a specific executor. */
public final class ExecutorCallback<T> implements ResultListener<T> {

  public final Executor executor;
  public final ResultListener<T> delegate;

  public volatile boolean done = false;

  public ExecutorCallback(Executor executor, DelegateResultListener delegate) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public final void onResult(T result, FirebaseFirestoreException error) {
    executor.execute(new ResultTask(this, result, error, 0));
  }
}
