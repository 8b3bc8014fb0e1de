/*
 * Holds one shared empty immutable sorted map keyed by document keys, built once when the class is
 * loaded.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.database.collection.ImmutableSortedSet;
import com.google.firebase.firestore.model.DocumentKey;

public final class CollectionHolder {

    public static final ImmutableSortedMap EMPTY;

    static {
        ImmutableSortedSet<DocumentKey> keys = DocumentKey.EMPTY_KEYS;
        // Ordering by DocumentKey.COMPARATOR means maps derived from EMPTY by insertion keep
        // document-key order.
        EMPTY = ImmutableSortedMap.emptyMap(DocumentKey.COMPARATOR);
    }

}
