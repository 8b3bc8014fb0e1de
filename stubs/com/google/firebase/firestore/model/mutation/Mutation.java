// Stand-in for com.google.firebase.firestore.model.mutation.Mutation (Cloud Firestore, not served): a
// change to the document at a key, made only if its precondition holds.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MaybeDocument;

public abstract class Mutation {
    private final DocumentKey key;
    private final Precondition precondition;

    protected Mutation(DocumentKey key, Precondition precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    public abstract MaybeDocument applyToRemoteDocument(MaybeDocument maybeDoc, MutationResult mutationResult);

    public abstract MaybeDocument applyToLocalView(MaybeDocument maybeDoc, MaybeDocument baseDoc, Timestamp localWriteTime);

    protected boolean hasSameKeyAndPrecondition(Mutation other) {
        return key.equals(other.key) && precondition.equals(other.precondition);
    }

    protected int keyAndPreconditionHashCode() {
        return key.hashCode() * 31 + precondition.hashCode();
    }

    protected String keyAndPreconditionToString() {
        return "key=" + key + ", precondition=" + precondition;
    }
}
