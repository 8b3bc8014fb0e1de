/*
 * Tells Tink how to handle KmsEnvelopeAeadKey keys: parsing and validating key protos, creating
 * them from a KmsEnvelopeAeadKeyFormat, and turning a key into an Aead primitive. That primitive
 * is a KmsEnvelopeAead, which encrypts each message under a fresh data key made from the key's DEK
 * template and protects that data key with a remote Aead named by the key's KEK URI. The key
 * material type is REMOTE because the key proto carries only the URI and template, not secret key
 * bytes.
 */
package app.core.common.shared.support.internal;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.aead.KmsEnvelopeAead;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

/** Key manager for KMS envelope AEAD keys. */
public final class KmsEnvelopeAeadKeyManager
    extends KeyTypeManager {

  public KmsEnvelopeAeadKeyManager() {
    super(
        KmsEnvelopeAeadKey.class,
        new PrimitiveFactory(Aead.class) {
          @Override
          public final Object getPrimitive(MessageLite primitiveKey) throws GeneralSecurityException {
            KmsEnvelopeAeadKey key = (KmsEnvelopeAeadKey) primitiveKey;
            String keyUriFromKeyValue = key.getParams().getKekUri();
            // The lookup needs a client registered with KmsClients that supports this URI. The
            // same URI then selects the remote key encryption key.
            Aead remoteAead = KmsClients.get(keyUriFromKeyValue).getAead(keyUriFromKeyValue);
            return new KmsEnvelopeAead(key.getParams().getDekTemplate(), remoteAead);
          }
        });
  }

  @Override
  public final String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
  }

  @Override
  public final int getVersion() {
    // validateKey compares each key's version against this value through
    // Validators.validateVersion. Keys built by createKey carry this version.
    return 0;
  }

  @Override
  public final KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.REMOTE;
  }

  @Override
  public final void validateKey(MessageLite key)
      throws GeneralSecurityException {
    KmsEnvelopeAeadKey keyProto = (KmsEnvelopeAeadKey) key;
    Validators.validateVersion(keyProto.getVersion(), getVersion());
  }

  @Override
  public final MessageLite parseKey(com.google.crypto.tink.shaded.protobuf.ByteString byteString)
      throws InvalidProtocolBufferException {
    // An empty extension registry is enough because the key proto uses no extensions.
    return KmsEnvelopeAeadKey.parseFrom(byteString,
        ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public final KeyTypeManager.KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey>
      keyFactory() {
    return new KeyTypeManager.KeyFactory(
        KmsEnvelopeAeadKeyFormat.class) {
      @Override
      public final MessageLite parseKeyFormat(ByteString byteString)
          throws InvalidProtocolBufferException {
        return KmsEnvelopeAeadKeyFormat.parseFrom(
            byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public final void validateKeyFormat(MessageLite format)
          throws GeneralSecurityException {
        // Beyond the cast, which throws ClassCastException for any other message type, no fields
        // of the format are checked.
        KmsEnvelopeAeadKeyFormat keyFormat = (KmsEnvelopeAeadKeyFormat) format;
      }

      @Override
      public final MessageLite createKey(MessageLite format)
          throws GeneralSecurityException {
        KmsEnvelopeAeadKey.Builder result = KmsEnvelopeAeadKey.newBuilder();
        // The whole format becomes the key's params, and the version comes from getVersion() so
        // the new key passes validateKey.
        result.setParams((KmsEnvelopeAeadKeyFormat) format);
        result.setVersion(getVersion());
        return (KmsEnvelopeAeadKey) result.build();
      }
    };
  }
}
