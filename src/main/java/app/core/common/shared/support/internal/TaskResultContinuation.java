/*
 * Shared stateless singletons that unwrap a Task's TaskValue result and build the first component
 * factory of a fresh TransportRegistrar for a Firebase container.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TaskResultContinuation implements Continuation, Resolver {

  public static final TaskResultContinuation instance = new TaskResultContinuation();

  public static final TaskResultContinuation secondInstance = new TaskResultContinuation();

  @Override
  public Object then(Task task) {
    // getResult throws if the task failed, so that failure propagates out of then.
    return ((TaskValue) task.getResult()).getValue();
  }

  @Override
  public Object resolve(ComponentContainer container) {
    return new TransportRegistrar().getComponents().get(0).getFactory().create(container);
  }
}
