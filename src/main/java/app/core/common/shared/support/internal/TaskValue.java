package app.core.common.shared.support.internal;

/**
 * The result of a task that carries one value.
 */
public interface TaskValue {
    Object getValue();
}
