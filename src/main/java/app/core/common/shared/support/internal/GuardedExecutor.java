package app.core.common.shared.support.internal;

/**
 * Runs crash-report work one piece at a time; the reporting library it belongs to is not served,
 * so only the unit of work it runs stands here.
 */
public final class GuardedExecutor {

    /**
     * One piece of work; its result goes back to whoever submitted it.
     */
    public interface Work {
        Object execute();
    }
}
