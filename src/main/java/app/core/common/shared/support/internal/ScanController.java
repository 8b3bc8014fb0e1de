/*
 * Control contract for a scan: pause, clear and stop commands, plus checks for the paused, stopped
 * and running states.
 */
package app.core.common.shared.support.internal;

public interface ScanController {
    void pause();

    boolean isPaused();

    void clear();

    void stop();

    boolean isStopped();

    boolean isRunning();
}
