// Stand-in for com.google.firebase.firestore.model.mutation.MutationResult (Cloud Firestore, not
// served): the backend's answer to one applied mutation; no part of it is read here.
package com.google.firebase.firestore.model.mutation;

public final class MutationResult {
}
