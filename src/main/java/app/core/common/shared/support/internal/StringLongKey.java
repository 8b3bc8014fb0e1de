/*
 * Value key that pairs a name with a boxed id. Two keys are equal when both their names and their
 * ids match, and hashCode combines both with the usual 31 multiplier so equal keys hash alike. The
 * name must be non-null.
 */
package app.core.common.shared.support.internal;

public final class StringLongKey {
    public final String name;
    public final Long id;

    public StringLongKey(String name, long id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringLongKey)) return false;

        StringLongKey that = (StringLongKey) o;

        return name.equals(that.name)
                && (id != null ? id.equals(that.id) : that.id == null);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
