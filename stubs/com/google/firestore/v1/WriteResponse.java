// Stand-in for com.google.firestore.v1.WriteResponse (Cloud Firestore protocol messages, not served): only
// named as a type of the gRPC method descriptors; nothing here talks to a backend.
package com.google.firestore.v1;

public final class WriteResponse {
}
