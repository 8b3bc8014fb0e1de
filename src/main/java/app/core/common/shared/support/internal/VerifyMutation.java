package app.core.common.shared.support.internal;

import com.google.firebase.Timestamp;

/**
 * A mutation that only checks its precondition. Applying it locally or remotely fails, so it is
 * valid only inside transactions.
 */
public final class VerifyMutation extends BaseMutation {
  public VerifyMutation(DocumentKey key, Precondition precondition) {
    super(key, precondition);
  }

  @Override
  public MutableDocument applyToRemote(MutableDocument maybeDoc, MutationResult mutationResult) {
    Assertions.fail("VerifyMutation should only be used in Transactions.");
    // Assertions.fail is expected to throw; this throw only satisfies the required return.
    throw null; // Unreachable.
  }

  @Override
  public MutableDocument applyToLocal(
      Timestamp localWriteTime, MutableDocument maybeDoc, MutableDocument baseDoc) {
    Assertions.fail("VerifyMutation should only be used in Transactions.");
    throw null; // Unreachable.
  }

  /**
   * Equality needs the exact same class, so a subclass never equals this type.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }

    VerifyMutation that = (VerifyMutation) o;
    return isEqualTo(that);
  }

  @Override
  public int hashCode() {
    return computeHashCode();
  }

  @Override
  public String toString() {
    return "VerifyMutation{" + describeFields() + "}";
  }
}
