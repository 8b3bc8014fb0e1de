package app.core.common.shared.support.internal;

/**
 * Reads and writes the alpha of a view; ViewAlphaCompat adds the transition alpha.
 */
public class ViewAlphaAccessor {
}
