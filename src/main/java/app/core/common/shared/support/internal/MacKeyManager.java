/*
 * Tink primitive wrapper that joins the MAC keys of a keyset into one Mac. Computing uses the
 * keyset's primary key and puts its identifier in front of the tag. Verifying looks keys up by the
 * tag's 5-byte prefix, then falls back to keys that add no prefix. Keys with the LEGACY output
 * prefix type compute and check over the data with one zero byte appended; that byte is held in
 * legacySuffix.
 */
package app.core.common.shared.support.internal;

import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

public final class MacKeyManager implements PrimitiveWrapper {
    public static final Logger logger = Logger.getLogger(MacKeyManager.class.getName());

    @Override
    public final Class<Mac> getInputPrimitiveClass() {
        return Mac.class;
    }

    @Override
    public final Class<Mac> getPrimitiveClass() {
        return Mac.class;
    }

    @Override
    public final Object wrap(PrimitiveSet primitiveset) throws GeneralSecurityException {
        return new MacPrimitive(primitiveset);
    }

    public static final class MacPrimitive
            implements Mac {

        public final PrimitiveSet<Mac> primitiveSet;
        // appended to the data for keys with the LEGACY output prefix
        public final byte legacySuffix[];

        @Override
        public final void verifyMac(byte tag[], byte data[]) throws GeneralSecurityException {
            // A tag of 5 bytes or fewer is rejected before any key is tried, raw keys included.
            // For example, a 37-byte tag splits into a 5-byte prefix and a 32-byte MAC.
            if (tag.length <= 5) {
                throw new GeneralSecurityException("tag too short");
            }
            byte prefix[] = Arrays.copyOf(tag, 5);
            byte rawMac[] = Arrays.copyOfRange(tag, 5, tag.length);
            // Every entry that shares this prefix is tried in turn, and the first one that
            // verifies ends the call successfully.
            Iterator iterator = primitiveSet.getPrimitive(prefix).iterator();
            PrimitiveSet.Entry entry;
            do {
                if (!iterator.hasNext())
                    break;
                entry = (PrimitiveSet.Entry) iterator.next();
                try {
                    if (entry.getOutputPrefixType().equals(OutputPrefixType.LEGACY))
                        ((Mac) entry.getPrimitive()).verifyMac(rawMac, Bytes.concat(data, legacySuffix));
                    else
                        ((Mac) entry.getPrimitive()).verifyMac(rawMac, data);
                    return;
                } catch (GeneralSecurityException generalsecurityexception) {
                    // A prefixed key that fails is logged and the next one is tried; the exception
                    // is not rethrown.
                    logger.info("tag prefix matches a key, but cannot verify: " + generalsecurityexception);
                }
            } while (true);
            // Raw keys add no prefix, so they are checked against the whole tag rather than
            // rawMac. Their failures are dropped without logging.
            Iterator iterator1 = primitiveSet.getPrimitive(CryptoFormat.RAW_PREFIX).iterator();
            PrimitiveSet.Entry entry1;
            do {
                if (!iterator1.hasNext())
                    break;
                entry1 = (PrimitiveSet.Entry) iterator1.next();
                try {
                    ((Mac) entry1.getPrimitive()).verifyMac(tag, data);
                    return;
                } catch (GeneralSecurityException generalsecurityexception1) {
                }
            } while (true);
            // Reached only when no prefixed key and no raw key accepted the tag.
            throw new GeneralSecurityException("invalid MAC");
        }

        @Override
        public final byte[] computeMac(byte data[]) throws GeneralSecurityException {
            // Only the primary key computes. For LEGACY the zero byte goes after the data before
            // the MAC is taken. In both cases the identifier is put first, so verifyMac can find
            // the key by its prefix.
            if (primitiveSet.getPrimary().getOutputPrefixType().equals(OutputPrefixType.LEGACY)) {
                return Bytes.concat(primitiveSet.getPrimary().getIdentifier(), ((Mac) primitiveSet.getPrimary().getPrimitive()).computeMac(Bytes.concat(data, legacySuffix)));
            } else {
                return Bytes.concat(primitiveSet.getPrimary().getIdentifier(), ((Mac) primitiveSet.getPrimary().getPrimitive()).computeMac(data));
            }
        }

        public MacPrimitive(PrimitiveSet primitiveset) {
            // A single zero byte, appended to the data for LEGACY keys on both the compute and the
            // verify side.
            legacySuffix = (new byte[]{0});
            primitiveSet = primitiveset;
        }

    }


}
