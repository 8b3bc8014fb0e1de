/*
 * Holds back settings loading until two tasks from the data collection controller finish, then
 * chains the settings step and then the report step on the given executor. call() first makes sure
 * the app is active and reads its app id. When sendUnsent is set, it also queues a reporter job on
 * the reporter's own executor. call() returns null without waiting for any of this.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FilenameFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/** Waits for both collection tasks, then runs the settings and report steps on the executor. */
public final class SettingsLoadTask implements Callable {
    public final ReportingCore app;
    public final ExecutorService executor;
    public final SettingsSource settings;
    public final boolean sendUnsent;
    public final ReportingHandler reporter;

    public SettingsLoadTask(ReportingCore app, ExecutorService executor,
                            SettingsSource settings, boolean sendUnsent, ReportingHandler reporter) {
        this.app = app;
        this.executor = executor;
        this.settings = settings;
        this.sendUnsent = sendUnsent;
        this.reporter = reporter;
    }

    @Override
    public final Object call() throws Exception {
        AppInstance appInstance = this.app.firebaseApp;
        appInstance.ensureActive();
        String appId = appInstance.options.appId;

        DataCollectionController dcc = this.app.controller;
        Task t1 = dcc.readySource.getTask();
        Task t2;
        synchronized (dcc.lock) {
            t2 = dcc.settingSource.getTask();
        }
        FilenameFilter fileFilter = FileTaskUtils.fileFilter;
        TaskCompletionSource<Void> combinedTask = new TaskCompletionSource<>();
        // Both tasks report to this one listener, and combinedTask is reached only through it, so
        // that listener alone decides when the dependencies count as done.
        final CompletionListener cl = new CompletionListener(combinedTask);
        t1.continueWith(cl);
        t2.continueWith(cl);
        Task<Void> combinedDependencies = combinedTask.getTask();

        SettingsSource settings = this.settings;
        // If the combined task fails or is cancelled, onSuccessTask skips the settings step and
        // its own task fails the same way, so the report step is skipped too.
        Task t3 = combinedDependencies.onSuccessTask(this.executor, new SettingsSuccess(settings));
        ReportTask reportTask = new ReportTask(this.app, appId, settings, this.executor);
        t3.onSuccessTask(this.executor, reportTask);

        if (this.sendUnsent) {
            ReportingHandler reportingHandler = this.reporter;
            // getClass() is called only so that a missing reporter throws NullPointerException
            // here.
            reportingHandler.getClass();
            ReporterTask reporterTask = new ReporterTask(reportingHandler, settings);
            TaskCompletionSource<Void> taskSrc = new TaskCompletionSource<>();
            ReportRunnable reportRunnable = new ReportRunnable(taskSrc, reporterTask);
            reportingHandler.executor.execute(reportRunnable);
            // The task is fetched but never awaited or returned.
            taskSrc.getTask();
        }

        return null;
    }

}
