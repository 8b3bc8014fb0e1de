package app.core.common.shared.support.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.me.data.preference.PrefManager;

/**
 * Static helpers for bundles, layout inflation and string building.
 */
public final class CommonUtils {
   public static Bundle bundleOf(String key, String value, String key1, String value1) {
      Bundle bundle = new Bundle();
      bundle.putString(key, value);
      bundle.putString(key1, value1);
      return bundle;
   }

   /**
    * The inflater takes its context from parent, which need not be the same group as root.
    */
   public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
      return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
   }

   public static String concatInts(String s, int i, String s1, int i1) {
      return new StringBuilder(s).append(i).append(s1).append(i1).toString();
   }

   public static String concatObject(String s, Object o) {
      return new StringBuilder(s).append(o).toString();
   }

   public static String concat(String s, String s1) {
      return new StringBuilder(s).append(s1).toString();
   }

   public static String concatPair(String s, ValueNode first, String s1, ValueNode second) {
      return new StringBuilder(s).append(first).append(s1).append(second).toString();
   }

   /**
    * capacity only presizes the builder; longer text still fits.
    */
   public static StringBuilder newBuilder(int capacity, String s, String s1, String s2, String s3) {
      return new StringBuilder(capacity).append(s).append(s1).append(s2).append(s3);
   }

   public static void addDependency(Class c, int i, int i1, ComponentSpec.Builder builder) {
      builder.add(new DependencySpec(c, i, i1));
   }

   // Throws when any value is given.
   public static void failIfPresent(Object o) {
      // null passes silently. Any other value throws a ClassCastException that has no message.
      if (o != null) {
         throw new ClassCastException();
      }
   }

   public static boolean matchesStoredValue(String s) {
      PrefManager.getInstance();
      // The match ignores case. A null stored value makes this throw.
      return PrefManager.getStoredValue().equalsIgnoreCase(s);
   }

   public static void throwNull(Object o) {
      // Always throws NullPointerException, whatever the argument.
      throw null;
   }
}
