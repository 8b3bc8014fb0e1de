package app.core.common.shared.support.internal;

/**
 * Contract of the holders built on BaseAbstractHolder.
 */
public interface HolderContract {
}
