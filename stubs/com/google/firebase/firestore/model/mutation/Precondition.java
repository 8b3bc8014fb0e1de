// Stand-in for com.google.firebase.firestore.model.mutation.Precondition (Cloud Firestore, not served):
// what must hold of a document before a mutation is applied to it; no condition is needed here.
package com.google.firebase.firestore.model.mutation;

public final class Precondition {
}
