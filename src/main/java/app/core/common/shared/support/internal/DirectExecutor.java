/*
 * Executor that runs each command immediately on the calling thread, before execute returns,
 * through one shared instance.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
