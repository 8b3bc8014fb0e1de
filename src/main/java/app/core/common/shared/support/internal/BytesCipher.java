package app.core.common.shared.support.internal;

import java.security.GeneralSecurityException;

/**
 * Encrypt and decrypt data
 * */
public interface BytesCipher
{

    /**
     * @param data that request ciphered operation.
     *
     * @return bytes data encrypted.
     *
     * @throws GeneralSecurityException if the operation fails.
     * */
    byte[] encrypt(byte[] data) throws GeneralSecurityException;

    /**
     * @param data that request ciphered operation.
     *
     * @return bytes data decrypted.
     *
     * @throws GeneralSecurityException if the operation fails.
     * */
    byte[] decrypt(byte[] data) throws GeneralSecurityException;

}
