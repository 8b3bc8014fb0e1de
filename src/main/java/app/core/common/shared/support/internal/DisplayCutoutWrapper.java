/*
 * Wraps a DisplayCutout that may be null, so wrappers compare and hash by the cutout they hold;
 * two null cutouts count as equal and hash to 0.
 */
package app.core.common.shared.support.internal;

import androidx.core.util.ObjectsCompat;
import android.view.DisplayCutout;

public final class DisplayCutoutWrapper {
    public final DisplayCutout a;

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.a = displayCutout;
    }

    /**
     * Only an object of exactly this class can be equal; subclasses and other types never are.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || DisplayCutoutWrapper.class != o.getClass()) {
            return false;
        } else {
            DisplayCutoutWrapper that = (DisplayCutoutWrapper) o;
            return ObjectsCompat.equals(this.a, that.a);
        }
    }

    public int hashCode() {
        DisplayCutout cutout = this.a;
        int hash;
        if (cutout == null) {
            hash = 0;
        } else {
            hash = cutout.hashCode();
        }

        return hash;
    }

    public String toString() {
        return "DisplayCutoutCompat{" + this.a + "}";
    }
}
