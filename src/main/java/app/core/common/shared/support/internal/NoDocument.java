package app.core.common.shared.support.internal;

public final class NoDocument extends MutableDocument {

    public final boolean hasCommittedMutations;

    public NoDocument(DocumentKey key, DocumentVersion version, boolean hasCommittedMutations) {
        super(key, version);
        this.hasCommittedMutations = hasCommittedMutations;
    }

    @Override
    public final boolean hasCommittedMutations() {
        return hasCommittedMutations;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        NoDocument that = (NoDocument) o;
        return hasCommittedMutations == that.hasCommittedMutations && version.equals(that.version) && key.equals(that.key);
    }

    @Override
    public final int hashCode() {
        int result = key.hashCode();
        result = 31 * result + (hasCommittedMutations ? 1 : 0);
        result = 31 * result + version.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "NoDocument{" +
                "key=" + key +
                ", version=" + version +
                ", hasCommittedMutations=" + hasCommittedMutations +
                '}';
    }
}
