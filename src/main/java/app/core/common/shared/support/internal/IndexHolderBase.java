package app.core.common.shared.support.internal;

/**
 * Base of the holders of fixed index tables.
 */
public abstract class IndexHolderBase {
}
