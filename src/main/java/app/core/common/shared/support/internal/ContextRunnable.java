package app.core.common.shared.support.internal;

import io.grpc.Context;

/** Runs {@link #execute()} with the given {@link Context} attached. */
public abstract class ContextRunnable implements Runnable {
  public final Context context;

  /** @param context context to be attached when the runnable is executed. */
  public ContextRunnable(Context context) {
    this.context = context;
  }

  /** Call the wrapped function. */
  public abstract void execute();

  @Override
  public final void run() {
    // The value returned here is handed back in finally, so it is restored even when execute()
    // throws.
    Context previous = context.attach();
    try {
      execute();
    } finally {
      context.detach(previous);
    }
  }
}
