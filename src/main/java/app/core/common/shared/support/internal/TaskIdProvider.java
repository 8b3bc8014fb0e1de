/*
 * Declares two accessors that each return a Play Services Task, one of them typed to a String id.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.tasks.Task;

public interface TaskIdProvider {
  Task<String> getId();
  Task getTask();
}
