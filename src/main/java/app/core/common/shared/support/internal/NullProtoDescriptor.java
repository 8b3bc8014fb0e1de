/*
 * Describes no message at all: it reports disabled and returns null for both descriptor and
 * syntax, so callers get null from those two getters.
 */
package app.core.common.shared.support.internal;

import com.google.protobuf.ProtoSyntax;

public final class NullProtoDescriptor implements ProtoMessageInfo {
    public NullProtoDescriptor() {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final com.google.protobuf.MessageLite getDescriptor() {
        return null;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        return null;
    }
}
