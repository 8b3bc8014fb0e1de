/*
 * Runs a subclass's doWork and records the outcome in the OperationImpl result: SUCCESS, or
 * FAILURE carrying the thrown error. The static cancelWork walks breadth first from a work spec
 * through every work that depends on it. Each one becomes CANCELLED unless it already SUCCEEDED or
 * FAILED. The root id is then stopped in the processor and cancelled with every scheduler.
 */
package app.core.common.shared.support.internal;

import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.Iterator;
import java.util.LinkedList;

abstract public class WorkCancelRunnable implements Runnable {

    public final OperationImpl result = new OperationImpl();

    public abstract void doWork();

    public static void cancelWork(WorkManagerImpl workDatabase, final String workSpecId) {
        WorkDatabase database = workDatabase.getWorkDatabase();
        WorkSpecDao workSpecDao = database.workSpecDao();
        DependencyDao dependencyDao = database.dependencyDao();

        // FIFO queue of ids still to visit; an id reached along two dependency paths is visited
        // again, which only repeats the same writes.
        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        // Walk the dependency graph and cancel every unfinished dependent work item
        while (!linkedList.isEmpty()) {
            String str = (String) linkedList.remove();
            WorkSpecDao workSpecDaoImpl = workSpecDao;
            WorkInfo.State state = workSpecDaoImpl.getState(str);
            // Finished work keeps its terminal state; any other state, including one already
            // CANCELLED, is set to CANCELLED.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDaoImpl.setState(WorkInfo.State.CANCELLED, str);
            }
            DependencyDao dependencyDaoImpl = dependencyDao;
            // Dependents are queued even when this item had already finished, so the walk covers
            // the whole chain below it.
            linkedList.addAll(dependencyDaoImpl.getDependentWorkIds(str));
        }

        Processor processor = workDatabase.getProcessor();
        // The processor records the id as cancelled and interrupts its worker, foreground or
        // enqueued.
        processor.stopAndCancelWork(workSpecId);

        // Only the root id goes to the processor and schedulers; dependents are cancelled in the
        // database alone.
        Iterator it = workDatabase.getSchedulers().iterator();
        while (it.hasNext()) {
            ((Scheduler) it.next()).cancel(workSpecId);
        }
    }

    @Override
    public final void run() {
        OperationImpl operation = this.result;
        try {
            doWork();
            operation.setState(Operation.SUCCESS);
        } catch (Throwable th) {
            operation.setState(new Operation.State.FAILURE(th));
        }
    }

}
