/*
 * CompletableFuture tied to a Retrofit Call. Cancelling with interruption allowed also cancels the
 * network call; cancelling without it cancels only the future.
 */
package app.core.common.shared.support.internal;

import retrofit2.Call;
import java.util.concurrent.CompletableFuture;

public final class TaskFuture extends CompletableFuture<Object> {
   public final Call<?> task;

   public TaskFuture(Call<?> call) {
      this.task = call;
   }

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      if (mayInterruptIfRunning) {
         this.task.cancel();
      }

      return super.cancel(mayInterruptIfRunning);
   }
}
