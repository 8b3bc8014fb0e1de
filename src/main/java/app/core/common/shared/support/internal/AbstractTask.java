/*
 * Runnable whose run simply calls the subclass's doWork on the calling thread.
 */
package app.core.common.shared.support.internal;

public abstract class AbstractTask implements Runnable {
    public abstract void doWork();

    @Override
    public void run() {
        doWork();
    }
}
