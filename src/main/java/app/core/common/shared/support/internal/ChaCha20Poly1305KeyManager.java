package app.core.common.shared.support.internal;

import com.google.crypto.tink.internal.PrimitiveRegistry;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

/**
 * This key manager produces {@link ChaChaPolyCipher} primitives from ChaCha20-Poly1305 keys.
 */
public final class ChaCha20Poly1305KeyManager extends
        PrimitiveRegistry {

    @Override
    public String getTypeUrl() {
        // Tink routes keys to this manager by this type URL, so it must match the URL stored in
        // keysets.
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    /**
     * Primitives are built straight from the stored key bytes, and any length check is left to
     * validateKey.
     */
    public ChaCha20Poly1305KeyManager() {
        super(
                KeyValueProto.class,
                new PrimitiveRegistry.PrimitiveFactory<AeadPrimitive, KeyValueProto>(
                        AeadPrimitive.class) {
                    @Override
                    public AeadPrimitive createPrimitive(
                            KeyValueProto key)
                            throws GeneralSecurityException {
                        return new ChaChaPolyCipher(key.getKeyValue().toByteArray());
                    }
                });
    }

    @Override
    public PrimitiveRegistry.KeyFactory<KeyFormatProto, KeyValueProto>
    keyFormatFactory() {
        return new PrimitiveRegistry.KeyFactory<KeyFormatProto, KeyValueProto>(
                KeyFormatProto.class) {

            // Each call makes a fresh key with a reset version and 32 random bytes, the only
            // length validateKey accepts. The format argument is not read.
            @Override
            public KeyValueProto createKey(KeyFormatProto
                                                   keyFormat)
                    throws GeneralSecurityException {
                GeneratedMessageLite.Builder builder = KeyValueProto.newBuilder();
                builder.j();
                KeyValueProto.resetVersion((KeyValueProto) builder.c_3);
                // 32 random bytes of key material
                ByteString keyValue = ByteString.copyFrom(RandomBytes.generate(32));
                builder.j();
                KeyValueProto.setKeyValue((KeyValueProto) builder.c_3, keyValue);
                return (KeyValueProto) builder.h();
            }

            @Override
            public KeyFormatProto parseKeyFormat(ByteString byteString)
                    throws com.google.crypto.tink.shaded.protobuf
                    .InvalidProtocolBufferException {
                return KeyFormatProto.parseFrom(
                        byteString, ExtensionRegistryLite.a());
            }

            @Override
            public void validateKeyFormat(KeyFormatProto format)
                    throws GeneralSecurityException {}
        };
    }

    @Override
    public KeyData.KeyMaterialType getKeyMaterialType() {
        // The same key material both encrypts and decrypts.
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public KeyValueProto parseKey(ByteString byteString)
            throws com.google.crypto.tink.shaded.protobuf
                    .InvalidProtocolBufferException {
        return KeyValueProto.parseFrom(byteString,
                ExtensionRegistryLite.a());
    }

    /**
     * A key is rejected if its version fails validateVersion or its value is not exactly 32 bytes.
     * A 16-byte value throws GeneralSecurityException.
     */
    @Override
    public void validateKey(MessageLite message)
            throws GeneralSecurityException {
        KeyValueProto key = (KeyValueProto) message;
        KeyValidators.validateVersion(key.getVersion());
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException(
                    "invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }
}
