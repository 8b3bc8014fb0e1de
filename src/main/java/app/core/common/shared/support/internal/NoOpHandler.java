/*
 * Abstract base whose EMPTY constant is one shared, behaviour-free anonymous instance.
 */
package app.core.common.shared.support.internal;

public abstract class NoOpHandler {

    public static final NoOpHandler EMPTY = new NoOpHandler() {};
}
