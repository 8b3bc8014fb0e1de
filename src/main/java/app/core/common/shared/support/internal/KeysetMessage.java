package app.core.common.shared.support.internal;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeysetMessage extends GeneratedMessageLite<KeysetMessage, KeysetMessage.Builder> implements MessageLiteOrBuilder {
    private static final KeysetMessage DEFAULT_INSTANCE = new KeysetMessage();
    private static volatile Parser<KeysetMessage> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(KeysetMessage.class, DEFAULT_INSTANCE);
    }

    public static KeysetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeysetMessage parseFrom(ByteString bytes, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeysetMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized(KeysetMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeysetMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(KeysetMessage.getDefaultInstance());
        }
    }
}
