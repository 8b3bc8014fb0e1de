/*
 * Immutable name and code pair compared by value: equals checks code, then name, and hashCode
 * mixes both, so equal pairs hash alike.
 */
package app.core.common.shared.support.internal;

public final class NameCodePair {
    public final String name;
    public final int code;

    public NameCodePair(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof NameCodePair))
            return false;
        NameCodePair that = (NameCodePair)o;
        if (code != that.code)
            return false;
        // name must be non-null, since both this and hashCode call methods on it.
        return name.equals(that.name);
    }

    @Override public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + code;
        return result;
    }
}
