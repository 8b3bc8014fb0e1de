/*
 * Holds one HashMap and one ArrayList as public final fields, each created once and never
 * replaced.
 */
package app.core.common.shared.support.internal;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemStore {

  public final HashMap itemStoreMap = new HashMap<>();
  public final ArrayList itemList = new ArrayList<>();

}
