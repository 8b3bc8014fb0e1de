/*
 * Builds a set of category strings, keeping from an input array only those found
 * case-insensitively in Constants.ALL_IDENTITY_KEYS and title-casing each word before storing
 * them. Because values is a HashSet, entries that become identical after title-casing collapse
 * into one, and equality and hashing follow the set's contents. toString joins with commas only
 * the stored values that appear in the key collection exactly.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.Constants;
import com.clevertap.android.sdk.Utils;

import java.util.HashSet;
import java.util.Iterator;

public final class CategorySet {

    public final HashSet<String> values = new HashSet<>();

    public CategorySet(String[] array) {
        // A null or empty array leaves the set empty.
        if (array != null && array.length > 0) {
            for (String str : array) {
                if (Utils.containsIgnoreCase(Constants.ALL_IDENTITY_KEYS, str)) {
                    // title-case every word of the value
                    if (str != null && !str.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        boolean capitalizeNext = true;
                        for (char ch : str.toCharArray()) {
                            // A space character resets the flag, so the next non-space character
                            // starts a new word; example: "ab cD" becomes "Ab Cd".
                            if (Character.isSpaceChar(ch)) {
                                capitalizeNext = true;
                            } else if (capitalizeNext) {
                                ch = Character.toTitleCase(ch);
                                capitalizeNext = false;
                            } else {
                                ch = Character.toLowerCase(ch);
                            }
                            builder.append(ch);
                        }
                        str = builder.toString();
                    }
                    this.values.add(str);
                }
            }
        }
    }

    public CategorySet(HashSet<String> hashSet) {
        this.values.addAll(hashSet);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.values.equals(((CategorySet) obj).values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = this.values.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // contains is case-sensitive here, so a stored value is printed only if it matches a
            // key exactly; the order follows HashSet iteration and is not fixed.
            if (Constants.ALL_IDENTITY_KEYS.contains(next)) {
                sb.append(sb.length() > 0 ? "," : "");
                sb.append(next);
            }
        }
        return sb.toString();
    }
}
