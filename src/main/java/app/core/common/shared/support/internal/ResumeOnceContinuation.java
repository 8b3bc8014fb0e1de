package app.core.common.shared.support.internal;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Continuation that resumes at most once, using an atomic decision field to choose whether a
 * resume returns at once or dispatches the result to the intercepted continuation.
 */
public final class ResumeOnceContinuation<T> extends ContinuationBase<T> {

  public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(
          ResumeOnceContinuation.class, "_decision");
  private volatile int _decision;

  @Override
  public void resume(Object value) {
    // resume only delegates to resumeWith.
    resumeWith(value);
  }

  @Override
  public void resumeWith(Object result) {
    int resumedFirst;
    // 0: undecided, 1: already suspended, anything else: already resumed.
    while (true) {
      int decision = _decision;
      resumedFirst = 0;
      if (decision != 0) {
        if (decision != 1) {
          throw new IllegalStateException(("Already resumed").toString());
        }
        break;
      }
      // If resume wins the change from 0 to 2, it returns without dispatching; the loop repeats
      // only when the compare-and-set fails.
      if (decisionUpdater.compareAndSet(this, 0, 2)) {
        resumedFirst = 1;
        break;
      }
    }
    if (resumedFirst != 0) {
      return;
    }
    // Reached only when the decision was 1, so the result is dispatched through the intercepted
    // continuation.
    DispatchUtils.dispatchResume(ContinuationUtils.intercept(this.uCont), ResultUtils.toState(result), null);
  }
}
