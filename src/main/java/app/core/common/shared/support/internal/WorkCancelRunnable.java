package app.core.common.shared.support.internal;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.LinkedList;

abstract public class WorkCancelRunnable implements Runnable {

    public final OperationResult result = new OperationResult();

    public abstract void doWork();

    /**
     * Cancels the spec and every transitive dependent, stops its running worker, then tells each
     * scheduler.
     */
    public static void cancelWork(WorkDatabase2 workDatabase, final String workSpecId) {
        WorkDatabase database = workDatabase.workDatabase;
        Marker4 workSpecDao = database.workSpecDao();
        DependencyRepository dependencyDao = database.dependencyDao();

        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        // Walk the dependency graph and cancel every unfinished dependent work item
        while (!linkedList.isEmpty()) {
            String str = (String) linkedList.remove();
            WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) workSpecDao;
            WorkInfo.State state = workSpecDaoImpl.getState(str);
            // Finished work keeps its state, but its dependents are still queued and cancelled.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDaoImpl.setState(WorkInfo.State.CANCELLED, str);
            }
            DependencyDaoImpl dependencyDaoImpl = (DependencyDaoImpl) dependencyDao;
            // No visited set is kept, so a spec reachable through several prerequisites is handled
            // more than once.
            linkedList.addAll(dependencyDaoImpl.getWorkSpecIdsByPrerequisite(str));
        }

        WorkProcessor processor = workDatabase.processor;
        synchronized (processor.lock) {
            WorkLogger.get().log(WorkProcessor.TAG, String.format("Processor cancelling %s", new Object[]{workSpecId}));
            // The id is recorded as cancelled under the lock before the worker is removed.
            processor.cancelledIds.add(workSpecId);
            // The foreground map is checked first. The enqueued map is checked only when the
            // worker is not in the foreground.
            WorkerRunner workerRunner = (WorkerRunner) processor.foregroundWorkers.remove(workSpecId);
            boolean wasForeground = workerRunner != null;
            if (workerRunner == null) {
                workerRunner = (WorkerRunner) processor.enqueuedWorkers.remove(workSpecId);
            }
            // workerRunner is null when neither map held the id.
            WorkProcessor.interruptWorker(workSpecId, workerRunner);
            // Only a removal from the foreground map triggers this notification.
            if (wasForeground) {
                processor.onForegroundWorkerRemoved();
            }
        }

        Iterator it = workDatabase.schedulers.iterator();
        while (it.hasNext()) {
            ((WorkScheduler) it.next()).cancel(workSpecId);
        }
    }

    @Override
    public final void run() {
        OperationResult operation = this.result;
        // Any Throwable from doWork, including Errors, becomes a Failure state instead of
        // propagating.
        try {
            doWork();
            operation.setState(StateHolder.success);
        } catch (Throwable th) {
            operation.setState(new StateHolder.State.Failure(th));
        }
    }

}
