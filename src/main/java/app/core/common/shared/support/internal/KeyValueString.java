/*
 * Pairs a fixed key with a value that can be reassigned after construction.
 */
package app.core.common.shared.support.internal;

public final class KeyValueString {

   public final String key;
   public String value;

   /**
    * The constructor takes the value first and the key second.
    */
   public KeyValueString(String value, String key) {
      this.value = "";
      this.value = value;
      this.key = key;
   }
}
