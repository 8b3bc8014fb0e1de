/*
 * A Firestore mutation that may not be applied to documents: both apply methods fail the
 * assertion. Its identity is just its key and precondition, which equals, hashCode and toString
 * all use, so two instances with the same pair are interchangeable in hashed collections.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MaybeDocument;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.MutationResult;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Assert;

public final class VerifyMutation extends Mutation {
  public VerifyMutation(DocumentKey key, Precondition precondition) {
    super(key, precondition);
  }

  @Override
  public MaybeDocument applyToRemoteDocument(MaybeDocument maybeDoc, MutationResult mutationResult) {
    Assert.fail("VerifyMutation should only be used in Transactions.");
    // Assert.fail is expected to throw; this throw only satisfies the required return.
    throw null; // Unreachable.
  }

  @Override
  public MaybeDocument applyToLocalView(
      MaybeDocument maybeDoc, MaybeDocument baseDoc, Timestamp localWriteTime) {
    Assert.fail("VerifyMutation should only be used in Transactions.");
    throw null; // Unreachable.
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }

    VerifyMutation that = (VerifyMutation) o;
    return hasSameKeyAndPrecondition(that);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal instances land in the same bucket.
    return keyAndPreconditionHashCode();
  }

  @Override
  public String toString() {
    return "VerifyMutation{" + keyAndPreconditionToString() + "}";
  }
}
