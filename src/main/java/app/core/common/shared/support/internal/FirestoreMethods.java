package app.core.common.shared.support.internal;

import com.google.firestore.v1.ListenRequest;
import com.google.firestore.v1.ListenResponse;

import io.grpc.MethodDescriptor;

/**
 * Volatile so that a method descriptor assigned on one thread is seen by all others.
 */
public final class FirestoreMethods {
    public static volatile MethodDescriptor<com.google.firestore.v1.l, com.google.firestore.v1.m> writeMethod;
    public static volatile MethodDescriptor<ListenRequest, ListenResponse> listenMethod;

    public static final class FirestoreStub extends io.grpc.stub.a<FirestoreStub> {
        public FirestoreStub(GrpcTransport.Channel channel, io.grpc.b options) {
            super(channel, options);
        }
    }
}
