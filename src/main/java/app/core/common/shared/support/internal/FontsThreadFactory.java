/*
 * Thread factory that names each thread it creates fonts-androidx and has each one lower itself to
 * Android's background priority when it starts running.
 */
package app.core.common.shared.support.internal;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class FontsThreadFactory implements ThreadFactory {

    public final String threadName = "fonts-androidx";
    public final int priority = Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, threadName, priority);
    }

    /**
     * The priority is applied inside run, on the new thread itself, because
     * Process.setThreadPriority changes the calling thread; calling it in the factory would change
     * the caller's priority.
     */
    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable runnable, String name, int priority) {
            super(runnable, name);
            this.priority = priority;
        }

        @Override
        public final void run() {
            Process.setThreadPriority(priority);
            super.run();
        }
    }
}
