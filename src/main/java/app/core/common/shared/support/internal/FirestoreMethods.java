/*
 * Holds the gRPC method descriptors for Firestore's write and listen streams, and a stub type that
 * carries a channel and call options for calls made with them.
 */
package app.core.common.shared.support.internal;

import com.google.firestore.v1.ListenRequest;
import com.google.firestore.v1.ListenResponse;
import com.google.firestore.v1.WriteRequest;
import com.google.firestore.v1.WriteResponse;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractStub;

public final class FirestoreMethods {
    /**
     * Volatile, so a descriptor assigned on one thread is seen by all others. Both fields stay
     * null until they are assigned.
     */
    public static volatile MethodDescriptor<WriteRequest, WriteResponse> writeMethod;
    public static volatile MethodDescriptor<ListenRequest, ListenResponse> listenMethod;

    public static final class FirestoreStub extends AbstractStub<FirestoreStub> {
        public FirestoreStub(Channel channel, CallOptions options) {
            super(channel, options);
        }

        @Override
        protected FirestoreStub build(Channel channel, CallOptions options) {
            // AbstractStub calls build whenever call options change, so each variant is a new stub
            // over the same channel.
            return new FirestoreStub(channel, options);
        }
    }
}
