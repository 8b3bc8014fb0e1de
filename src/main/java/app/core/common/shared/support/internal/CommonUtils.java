/*
 * Collects small static helpers for bundles, layout inflation, string building, Firebase component
 * dependencies, stored-preference comparison and elapsed-time checks. Several methods only forward
 * to another helper here, so both names behave identically.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.sydevan.me.data.preference.PrefManager;

import java.util.concurrent.TimeUnit;

public final class CommonUtils {
   /**
    * Both pairs are written in order, so if key1 equals key the second value replaces the first.
    */
   public static Bundle bundleOf(String key, String value, String key1, String value1) {
      Bundle bundle = new Bundle();
      bundle.putString(key, value);
      bundle.putString(key1, value1);
      return bundle;
   }

   /**
    * The inflater comes from parent's context, but inflation uses root, which can be a different
    * group or null.
    */
   public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
      return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
   }

   /**
    * These helpers build from their first string, so a null first argument throws
    * NullPointerException, while null later arguments append as the text null; ("w", 3, "x", 4)
    * gives "w3x4".
    */
   public static String concatInts(String s, int i, String s1, int i1) {
      return new StringBuilder(s).append(i).append(s1).append(i1).toString();
   }

   public static String concatObject(String s, Object o) {
      return new StringBuilder(s).append(o).toString();
   }

   public static String concat(String s, String s1) {
      return new StringBuilder(s).append(s1).toString();
   }

   public static String concatPair(String s, Object first, String s1, Object second) {
      return new StringBuilder(s).append(first).append(s1).append(second).toString();
   }

   /**
    * Capacity only sizes the initial buffer; all four strings are appended in order whatever their
    * length.
    */
   public static StringBuilder newBuilder(int capacity, String s, String s1, String s2, String s3) {
      return new StringBuilder(capacity).append(s).append(s1).append(s2).append(s3);
   }

   /**
    * type: 0 optional, 1 required, 2 a set; injection: 0 direct, 1 a provider, 2 deferred.
    */
   public static void addDependency(Class c, int type, int injection, Component.Builder builder) {
      Dependency dependency;
      // Deferred takes precedence: injection 2 yields a deferred dependency even when type is 2.
      // Otherwise type 1 with injection 1 gives requiredProvider, and type 0 or any other value
      // falls to the optional branch.
      if (injection == 2) {
         dependency = Dependency.deferred(c);
      } else if (type == 2) {
         dependency = injection == 1 ? Dependency.setOfProvider(c) : Dependency.setOf(c);
      } else if (type == 1) {
         dependency = injection == 1 ? Dependency.requiredProvider(c) : Dependency.required(c);
      } else {
         dependency = injection == 1 ? Dependency.optionalProvider(c) : Dependency.optional(c);
      }
      builder.add(dependency);
   }

   // Throws when any value is given.
   public static void failIfPresent(Object o) {
      if (o != null) {
         throw new ClassCastException();
      }
   }

   public static boolean matchesStoredValue(String s) {
      // The singleton is obtained before the static stored value is read; the match ignores case
      // and is false for a null argument.
      PrefManager.getInstance();
      return PrefManager.getStoredValue().equalsIgnoreCase(s);
   }

   public static void throwNull(Object o) {
      throw null;
   }

   // Names other callers use for the helpers above.
   public static Bundle buildParams(String key, String value, String key1, String value1) {
      return bundleOf(key, value, key1, value1);
   }

   public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
      return inflate(parent, layoutId, root, attachToRoot);
   }

   public static View inflateView2(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
      return inflate(parent, layoutId, root, attachToRoot);
   }

   public static boolean isSavedCountry(String s) {
      // Runs the same stored-value comparison as isLanguage.
      return matchesStoredValue(s);
   }

   public static boolean isLanguage(String s) {
      return matchesStoredValue(s);
   }

   public static boolean isEmpty(CharSequence s) {
      return s == null || s.length() == 0;
   }

   /**
    * True once the given number of hours has passed since seedTime, in milliseconds.
    */
   public static boolean isIntervalElapsed(int hours, long seedTime) {
      // 24 hours is 86,400,000 ms; a seedTime later than the current clock gives a negative gap
      // and returns false.
      return System.currentTimeMillis() - seedTime >= TimeUnit.HOURS.toMillis(hours);
   }

   public static void setupInput(EditText editText) {
      AppUtils2.configureInput(editText);
   }
}
