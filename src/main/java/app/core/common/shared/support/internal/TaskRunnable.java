/*
 * Runs one of six small tasks chosen by kind, casting target and argument to the types that task
 * expects; a mismatched pair fails with ClassCastException. Kinds 0 to 4 are listed cases, and any
 * other kind, negatives included, runs the serializing executor step.
 */
package app.core.common.shared.support.internal;

import io.grpc.internal.SerializingExecutor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzaw;
import com.google.firebase.perf.util.Timer;
import com.google.protobuf.ByteString;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several small tasks, selected by {@code kind}, on {@code target} and {@code argument}.
 *
 */
public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public TaskRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          // Kind 0 hands the ByteString token to the forwarder's sink.
          TokenForwarder forwarder = (TokenForwarder) target;
          ByteString token = (ByteString) argument;
          forwarder.sink.accept(token);
          return;
        }
      case 1:
        ((ValueReceiver) target).receive((ReceivedValue) argument);
        return;
      case 2:
        {
          // Kind 2 calls release on the executor's permits once the task has returned.
          PermitExecutor executor = (PermitExecutor) target;
          ((Runnable) argument).run();
          executor.permits.release();
          return;
        }
      case 3:
        {
          MetricCollector collector = (MetricCollector) target;
          Timer timer = (Timer) argument;
          MetricLogger logger = MetricCollector.logger;
          com.google.firebase.perf.v1.AndroidMemoryReading reading = collector.collect(timer);
          // A null reading is not added.
          if (reading != null) {
            collector.readings.add(reading);
          }
          return;
        }
      case 4:
        {
          // Blocks on queue.remove() for each enqueued reference. The loop ends only when pending
          // is found empty, which is checked after each reference is handled.
          ReferenceQueue queue = (ReferenceQueue) target;
          Set pending = (Set) argument;
          // runs the cleanup of each enqueued reference while any is still registered
          while (!pending.isEmpty()) {
            // An interrupt is swallowed and the wait resumes.
            try {
              CleanupReference reference = (CleanupReference) queue.remove();
              // A reference already gone from its registry is skipped, so this loop runs each
              // cleanup at most once.
              if (!reference.registry.remove(reference)) {
                continue;
              }
              reference.clear();
              reference.cleanup.run();
            } catch (InterruptedException e) {}
          }
          return;
        }
      default:
        {
          SerializingExecutor executor = (SerializingExecutor) target;
          Runnable runnable = (Runnable) argument;
          AtomicReference<Thread> runningThread = executor.runningThread;
          // Fails if another thread is still marked as running this executor.
          Preconditions.checkState(runningThread.getAndSet(Thread.currentThread()) == null);
          try {
            runnable.run();
          } catch (Throwable e) {
            // On failure, the running marker is cleared and drain runs before the original error
            // is rethrown. An error from that drain does not replace the original one.
            try {
              runningThread.set(null);
              executor.drain();
            } catch (Throwable e1) {
              zzaw.zza(e, e1);
            }
            throw e;
          }
          // Clears the marker before drain, as in the failure path.
          runningThread.set(null);
          executor.drain();
          return;
        }
    }
  }
}
