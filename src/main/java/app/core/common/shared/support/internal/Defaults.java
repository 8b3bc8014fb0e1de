/*
 * Holds the integer constant ZERO, assigned 0 in the static initializer.
 */
package app.core.common.shared.support.internal;

public final class Defaults {
  public static final int ZERO;

  static {
    ZERO = 0;
    new Defaults();
  }
}
