package app.core.common.shared.support.internal;

/**
 * Holds a single shared zero-length int array.
 */
public final class EmptyIntArrays {
  /**
   * The shared zero-length int array (empty array).
   */
  public static final int[] EMPTY = {};
}
