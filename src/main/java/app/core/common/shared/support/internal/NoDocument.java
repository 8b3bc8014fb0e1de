/*
 * A value type recording that a document key has no document at a given snapshot version, together
 * with a committed-mutations flag that hasPendingWrites reports. Equality and hashing both cover
 * key, version and that flag, so two instances that differ only in the flag are unequal.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MaybeDocument;
import com.google.firebase.firestore.model.SnapshotVersion;

public final class NoDocument extends MaybeDocument {

    public final boolean hasCommittedMutations;

    public NoDocument(DocumentKey key, SnapshotVersion version, boolean hasCommittedMutations) {
        super(key, version);
        this.hasCommittedMutations = hasCommittedMutations;
    }

    @Override
    public final boolean hasPendingWrites() {
        return hasCommittedMutations;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check means other MaybeDocument kinds are never equal to this one, even
        // with the same key and version.
        if (o == null || getClass() != o.getClass())
            return false;
        NoDocument that = (NoDocument) o;
        return hasCommittedMutations == that.hasCommittedMutations && version.equals(that.version) && key.equals(that.key);
    }

    @Override
    public final int hashCode() {
        int result = key.hashCode();
        // The hash combines key, then the flag as 1 or 0, then version, using the usual multiplier
        // of 31. This matches equals, which compares the same three fields.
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
