package app.core.common.shared.support.internal;

/**
 * Base of the sequence helper classes. It declares no members of its own.
 */
public class SequenceHelpers {
}
