/*
 * Implements WorkManager's ForegroundUpdater. On a background thread, setForegroundAsync checks
 * that the work is not yet finished, asks the ForegroundProcessor to start foreground handling for
 * it, and sends a notify intent built by SystemForegroundDispatcher. The returned future completes
 * when that task ends, with null on success or the exception on failure.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public final class WorkForegroundUpdater implements ForegroundUpdater {

  static {
    Logger.tagWithPrefix("WMFgUpdater");
  }

  public final ForegroundProcessor processor;

  public final TaskExecutor taskExecutor;

  public final WorkSpecDao workSpecDao;

  public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor processor, TaskExecutor internalWorkImpl) {
    this.processor = processor;
    this.taskExecutor = internalWorkImpl;
    // Only the WorkSpecDao is kept from the database, and every state lookup goes through it.
    this.workSpecDao = workDatabase.workSpecDao();
  }

  @Override
  public ListenableFuture<Void> setForegroundAsync(final Context context, final UUID id, final ForegroundInfo foregroundInfo) {
    final SettableFuture<Void> future = SettableFuture.create();
    taskExecutor.executeOnBackgroundThread(new Runnable() {
      @Override
      public void run() {
        try {
          // A future cancelled before the task runs skips all the work, and the later set call
          // then leaves it cancelled.
          if (!future.isCancelled()) {
            String workSpecId = id.toString();
            // Work that already finished can no longer be moved to the foreground.
            WorkInfo.State state = workSpecDao.getState(workSpecId);
            // A null state means no work spec with this id exists.
            if (state == null || state.isFinished()) {
              throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }
            // The processor is told first, and only then is the notify intent sent to the service
            // through startService.
            processor.startForeground(workSpecId, foregroundInfo);
            Intent intent = SystemForegroundDispatcher.createNotifyIntent(context, workSpecId, foregroundInfo);
            context.startService(intent);
          }
          future.set(null);
        } catch (Throwable throwable) {
          // Any failure, including the failed state check above, reaches the caller through the
          // future instead of being thrown on the executor thread.
          future.setException(throwable);
        }
      }
    });
    return future;
  }
}
