/*
 * Wraps an int id so it can serve as a map or set key, equal only to another IdKey with the same
 * value.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.common.internal.Objects;

public final class IdKey {
   public final int value;

   public IdKey(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof IdKey)) {
         return false;
      } else {
         return this.value == ((IdKey)object).value;
      }
   }

   @Override
   public int hashCode() {
      // The hash comes from the content hash of a one-element array, so equal values always give
      // equal hashes.
      return Objects.hashCode(new Object[] {Integer.valueOf(this.value)});
   }
}
