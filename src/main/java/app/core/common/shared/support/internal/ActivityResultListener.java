/*
 * Defines a callback for activity results and an immutable value class that holds one result's
 * request code, result code and intent, compared by value.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

public interface ActivityResultListener {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  final class ActivityResultParameters {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultParameters(int requestCode, int resultCode, Intent data) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ActivityResultParameters)) {
        return false;
      }
      ActivityResultParameters other = (ActivityResultParameters) o;
      if (requestCode != other.requestCode) {
        return false;
      }
      if (resultCode != other.resultCode) {
        return false;
      }
      // Intrinsics.areEqual treats two null intents as equal and never calls equals on a null
      // intent.
      if (!Intrinsics.areEqual(data, other.data)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // Combines the fields as (requestCode*31 + resultCode)*31 + intent hash, with 0 for a null
      // intent; for example, codes 1 and 2 with no intent give (31+2)*31 = 1023.
      int result = Integer.hashCode(requestCode) * 31;
      result = (Integer.hashCode(resultCode) + result) * 31;
      Intent data = this.data;
      return result + (data == null ? 0 : data.hashCode());
    }

    @Override
    public final String toString() {
      return "ActivityResultParameters(requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data + ")";
    }
  }
}
