package app.core.common.shared.support.internal;

/**
 * A value kept in an indexed table.
 */
public interface ValueEntry {
}
