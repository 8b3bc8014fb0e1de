/*
 * StateHolder fixed to ListState, with no members of its own.
 */
package app.core.common.shared.support.internal;

public final class ListStateHolder extends StateHolder<ListState> {}
