/*
 * Wraps a set of Firestore field paths and compares, hashes and prints instances by that set, so
 * two masks holding equal paths are equal and interchangeable as map keys.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.model.FieldPath;

import java.util.HashSet;
import java.util.Set;

public final class FieldMask
{

    public FieldMask(HashSet set)
    {
        mask = set;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Requires an exact class match rather than instanceof; since FieldMask is final, the two
        // tests give the same result.
        if (obj != null && getClass() == ((Object) (obj)).getClass())
        {
            obj = (FieldMask)obj;
            return mask.equals(((FieldMask) (obj)).mask);
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return mask.hashCode();
    }

    public String toString()
    {
        return (new StringBuilder()).insert(0, "FieldMask{").append("mask=").append(mask.toString()).append("}").toString();
    }

    public final Set<FieldPath> mask;
}
