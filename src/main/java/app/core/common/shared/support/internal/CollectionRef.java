/*
 * A Firestore query over a whole collection that can also build references to documents inside it.
 * Both the constructor and document check segment parity: collections have an odd number of path
 * segments and documents an even number.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

public final class CollectionRef extends com.google.firebase.firestore.Query {
  public CollectionRef(ResourcePath p, FirebaseFirestore firestore) {
    super(Query.atPath(p), firestore);
    if (p.length() % 2 != 1) {
      throw new IllegalArgumentException(
          "Invalid collection reference. Collection references must have an odd number "
              + "of segments, but "
              + p.canonicalString()
              + " has "
              + p.length());
    }
  }

  public com.google.firebase.firestore.DocumentReference document(String documentPath) {
    ResourcePath nested = ResourcePath.fromString(documentPath);
    // The relative path is appended to this query's collection path, e.g. orders plus abc gives
    // orders/abc with 2 segments, while orders plus abc/items gives 3 and throws.
    nested = (ResourcePath) query.path.append(nested);
    if (nested.length() % 2 != 0) {
      throw new IllegalArgumentException(
          "Invalid document reference. Document references must have an even number of segments, "
              + "but "
              + nested.canonicalString()
              + " has "
              + nested.length());
    }
    return new com.google.firebase.firestore.DocumentReference(new DocumentKey(nested), firestore);
  }
}
