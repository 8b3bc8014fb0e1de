/*
 * Holds a Firebase installation token with its expiration and creation timestamps as an immutable
 * InstallationTokenResult. equals accepts any InstallationTokenResult with the same token and
 * timestamps, read through its getters, and hashCode mixes the same three values.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.installations.InstallationTokenResult;

public final class InstallationTokenValue extends InstallationTokenResult {
    public final String a;
    public final long b;
    public final long c;

    /**
     * getTokenCreationTimestamp() returns field c and getTokenExpirationTimestamp() returns
     * field b. equals depends on this mapping.
     */
    public InstallationTokenValue(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.a = token;
        this.b = tokenExpirationTimestamp;
        this.c = tokenCreationTimestamp;
    }

    @Override
    public String getToken() {
        return a;
    }

    @Override
    public long getTokenCreationTimestamp() {
        return c;
    }

    @Override
    public long getTokenExpirationTimestamp() {
        return b;
    }

    @Override
    public InstallationTokenResult.Builder toBuilder() {
        // Returns a new builder preloaded with all three values, so an altered copy can be built
        // while this object stays unchanged.
        return InstallationTokenResult.builder().setToken(a).setTokenExpirationTimestamp(b).setTokenCreationTimestamp(c);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof InstallationTokenResult) {
            InstallationTokenResult that = (InstallationTokenResult) other;
            // A null token on either side isn't checked for here: a null field a throws, and a
            // null token from the other side makes the result false.
            if (!(this.a.equals(that.getToken())) || this.b != that.getTokenExpirationTimestamp() || this.c != that.getTokenCreationTimestamp()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
        // hash; each long folds to an int as its high 32 bits XOR its low 32 bits, as
        // Long.hashCode does.
        int h = 1;
        h *= 1000003;
        h ^= this.a.hashCode();
        h *= 1000003;
        long value = this.b;
        h ^= (int) (value ^ value >>> 32);
        h *= 1000003;
        value = this.c;
        h ^= (int) (value ^ value >>> 32);
        return h;
    }

    public String toString() {
        return "InstallationTokenResult{token=" + a + ", tokenExpirationTimestamp=" + b + ", tokenCreationTimestamp=" + c + "}";
    }
}
