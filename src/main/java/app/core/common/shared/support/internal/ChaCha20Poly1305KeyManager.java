/*
 * Plugs ChaCha20-Poly1305 keys into Tink's key-type registry: it names the key type, builds an
 * Aead primitive from a stored key, creates new keys and checks stored ones. Keys are
 * KeyValueProto messages holding a version and the raw key bytes. Key creation fills 32 random
 * bytes, and validateKey rejects any other length, so those two numbers must stay in step.
 */
package app.core.common.shared.support.internal;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

/**
 * This key manager produces {@link ChaCha20Poly1305} primitives from ChaCha20-Poly1305 keys.
 */
public final class ChaCha20Poly1305KeyManager extends
        KeyTypeManager<KeyValueProto> {

    @Override
    public String getKeyType() {
        // Type URL that keysets use to pick this manager, so changing it stops existing keys from
        // being matched here.
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    @Override
    public int getVersion() {
        // Highest key version accepted; validateKey checks each key's version against this value.
        return 0;
    }

    public ChaCha20Poly1305KeyManager() {
        super(
                KeyValueProto.class,
                new PrimitiveFactory<Aead, KeyValueProto>(
                        Aead.class) {
                    @Override
                    public Aead getPrimitive(
                            KeyValueProto key)
                            throws GeneralSecurityException {
                        // Builds the Aead from the raw key bytes alone; no other field of the
                        // proto is read.
                        return new ChaCha20Poly1305(key.getKeyValue().toByteArray());
                    }
                });
    }

    @Override
    public KeyTypeManager.KeyFactory<ChaCha20Poly1305KeyFormat, KeyValueProto>
    keyFactory() {
        return new KeyTypeManager.KeyFactory<ChaCha20Poly1305KeyFormat, KeyValueProto>(
                ChaCha20Poly1305KeyFormat.class) {

            @Override
            public KeyValueProto createKey(ChaCha20Poly1305KeyFormat
                                                   keyFormat)
                    throws GeneralSecurityException {
                // Starts from an empty message, then sets the version and key bytes through the
                // static helpers on KeyValueProto.
                KeyValueProto key = KeyValueProto.newBuilder().build();
                KeyValueProto.clearVersion(key);
                // 32 random bytes of key material
                ByteString keyValue = ByteString.copyFrom(Random.randBytes(32));
                // Attaches the 32 fresh bytes, which is the length validateKey later requires.
                KeyValueProto.setKeyValue(key, keyValue);
                return key;
            }

            @Override
            public ChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString)
                    throws com.google.crypto.tink.shaded.protobuf
                    .InvalidProtocolBufferException {
                // Parses with the empty extension registry, so protobuf extensions in the bytes
                // are not resolved.
                return ChaCha20Poly1305KeyFormat.parseFrom(
                        byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public void validateKeyFormat(ChaCha20Poly1305KeyFormat format)
                    throws GeneralSecurityException {}
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // Marks the key material as symmetric, meaning the same secret bytes encrypt and decrypt.
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public KeyValueProto parseKey(ByteString byteString)
            throws com.google.crypto.tink.shaded.protobuf
                    .InvalidProtocolBufferException {
        // Deserializes a stored key; malformed bytes throw InvalidProtocolBufferException.
        return KeyValueProto.parseFrom(byteString,
                ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(KeyValueProto key)
            throws GeneralSecurityException {
        // Rejects a key whose version is newer than getVersion(), so a key written for a later
        // format is refused.
        Validators.validateVersion(key.getVersion(), getVersion());
        // Exactly 32 bytes are required: a 16-byte or 33-byte key throws here before any primitive
        // is built.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException(
                    "invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }
}
