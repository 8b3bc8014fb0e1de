/*
 * Combines the AEAD primitives of a Tink key set into one Aead. wrap returns the nested
 * PrimitiveWrapper, which reads the primitive set on every call. encrypt always uses the primary
 * key and puts that key's identifier in front of the ciphertext. decrypt first tries the keys
 * whose identifier matches the first five bytes, then tries the raw keys on the whole input, and
 * throws only when none of them succeeds.
 */
package app.core.common.shared.support.internal;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public final class PrimitiveKeyManager implements com.google.crypto.tink.PrimitiveWrapper<Aead, Aead> {

    public static final Logger LOGGER = Logger.getLogger(PrimitiveKeyManager.class.getName());

    public static final class PrimitiveWrapper implements Aead {
        @Override
        public byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
            // The output is the primary key's identifier followed by that key's ciphertext for the
            // plaintext and associated data.
            return Bytes.concat(new byte[][]{primitiveSet.getPrimary().getIdentifier(),
                    ((Aead) primitiveSet.getPrimary().getPrimitive()).encrypt(plaintext, aad)});
        }
        @Override
        public byte[] decrypt(final byte[] ciphertext, final byte[] aad) throws GeneralSecurityException {
            // The first five bytes identify the key that produced the ciphertext.
            if (ciphertext.length > 5) {
                byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                // Every key sharing the prefix is tried in turn on the rest of the ciphertext; a
                // failure is logged and the next key is tried.
                for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getPrimitive(prefix)) {
                    try {
                        return entry.getPrimitive().decrypt(ciphertextNoPrefix, aad);
                    } catch (GeneralSecurityException e) {
                        LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                        continue;
                    }
                }
            }
            // Raw keys get the full ciphertext, including inputs of five bytes or fewer that
            // skipped the prefix lookup. Their failures are not logged.
            for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getPrimitive(CryptoFormat.RAW_PREFIX)) {
                try {
                    return entry.getPrimitive().decrypt(ciphertext, aad);
                } catch (GeneralSecurityException e) {
                    continue;
                }
            }
            // Reached only when neither prefixed nor raw keys could decrypt.
            throw new GeneralSecurityException("decryption failed");
        }
        public final PrimitiveSet<Aead> primitiveSet;
        public PrimitiveWrapper(final PrimitiveSet<Aead> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }
    }

    @Override
    public Class<Aead> getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Class<Aead> getInputPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Aead wrap(final PrimitiveSet<Aead> primitiveSet) throws GeneralSecurityException {
        // No validation happens here; an empty or unsuitable set only fails when encrypt or
        // decrypt is called.
        return new PrimitiveWrapper(primitiveSet);
    }
}
