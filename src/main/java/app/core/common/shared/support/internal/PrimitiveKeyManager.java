package app.core.common.shared.support.internal;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public final class PrimitiveKeyManager implements PrimitiveSetWrapper {

    public static final Logger LOGGER = Logger.getLogger(PrimitiveKeyManager.class.getName());

    public static final class PrimitiveWrapper implements AuthenticatedCipher {
        @Override
        public byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
            // Output is the primary key's identifier followed by the primary cipher's output.
            return AppUtils2.concatByteArrays(new byte[][]{primitiveSet.primary.getIdentifier(),
                    ((AuthenticatedCipher) primitiveSet.primary.primitive).encrypt(plaintext, aad)});
        }
        @Override
        public byte[] decrypt(final byte[] ciphertext, final byte[] aad) throws GeneralSecurityException {
            // The first five bytes identify the key that produced the ciphertext.
            if (ciphertext.length > 5) {
                byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                // Every key whose identifier matches is tried in turn. A failure is logged and the
                // next key is tried.
                for (PrimitiveCollection.Entry<AuthenticatedCipher> entry : primitiveSet.getPrimitives(prefix)) {
                    try {
                        return entry.primitive.decrypt(ciphertextNoPrefix, aad);
                    } catch (GeneralSecurityException e) {
                        LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                        continue;
                    }
                }
            }
            // Raw keys are tried on the full input, prefix included. A ciphertext of five bytes or
            // fewer only reaches this step.
            for (PrimitiveCollection.Entry<AuthenticatedCipher> entry : primitiveSet.getPrimitives(OutputPrefix.RAW)) {
                try {
                    return entry.primitive.decrypt(ciphertext, aad);
                } catch (GeneralSecurityException e) {
                    continue;
                }
            }
            // Thrown only after every prefixed and raw key has failed.
            throw new GeneralSecurityException("decryption failed");
        }
        public final PrimitiveCollection<AuthenticatedCipher> primitiveSet;
        public PrimitiveWrapper(final PrimitiveCollection<AuthenticatedCipher> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }
    }

    @Override
    public Class<AuthenticatedCipher> getPrimitiveClass() {
        return AuthenticatedCipher.class;
    }

    @Override
    public Class<AuthenticatedCipher> getKeyClass() {
        return AuthenticatedCipher.class;
    }

    @Override
    public Object newPrimitive(final PrimitiveCollection primitiveSet) throws GeneralSecurityException {
        return new PrimitiveWrapper(primitiveSet);
    }
}
