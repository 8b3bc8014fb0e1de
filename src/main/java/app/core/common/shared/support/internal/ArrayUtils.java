package app.core.common.shared.support.internal;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

/** A set of array utility methods. */
public final class ArrayUtils {

  public static final String[] EMPTY_STRINGS = new String[0];

  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /** Returns the elements of {@code a} that also occur in {@code b}, as a String array. */
  public static Object[] intersect(Object[] a, Object[] b) {
    ArrayList<Object> list = new ArrayList<>();
    for (Object i : a) {
      for (Object j : b) {
        if (i.equals(j)) {
          list.add(j);
          break;
        }
      }
    }

    // The array is a String[], so any match that isn't a String throws ArrayStoreException.
    return list.toArray((Object[]) Array.newInstance(String.class, list.size()));
  }
}
