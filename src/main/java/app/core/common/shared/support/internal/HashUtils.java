package app.core.common.shared.support.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of byte arrays.
 */
public final class HashUtils {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private HashUtils() {
    }

    /**
     * The digest of the bytes as lower-case hex, or null when the algorithm is unknown.
     */
    public static String digest(String algorithm, byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(bytes);
            char[] hex = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                hex[i * 2] = HEX_CHARS[(hash[i] >> 4) & 0xF];
                hex[i * 2 + 1] = HEX_CHARS[hash[i] & 0xF];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
