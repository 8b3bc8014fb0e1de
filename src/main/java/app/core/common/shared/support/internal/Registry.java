/*
 * Holds a raw HashSet and a volatile static slot for a shared Registry.
 */
package app.core.common.shared.support.internal;

import java.util.HashSet;

public final class Registry {
  public final HashSet items = new HashSet<>();
  public static volatile Registry instance;
}
