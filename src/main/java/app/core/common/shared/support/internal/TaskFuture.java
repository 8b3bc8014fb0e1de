package app.core.common.shared.support.internal;

import java.util.concurrent.CompletableFuture;

public final class TaskFuture extends CompletableFuture<Object> {
   public final Cancellable task;

   public TaskFuture(RemoteCall call) {
      this.task = call;
   }

   /**
    * Only an interrupting cancel also cancels the task; otherwise only this future is cancelled.
    */
   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      if (mayInterruptIfRunning) {
         this.task.cancel();
      }

      return super.cancel(mayInterruptIfRunning);
   }
}
