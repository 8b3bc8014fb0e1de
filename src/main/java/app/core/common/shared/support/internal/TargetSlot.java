/*
 * Immutable pair of a Firestore document key and an integer sequence, both set in the constructor.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.model.DocumentKey;

public final class TargetSlot {
    public final DocumentKey target;
    public final int sequence;

    public TargetSlot(int sequence, DocumentKey target) {
        this.target = target;
        this.sequence = sequence;
    }
}
