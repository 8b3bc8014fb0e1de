package app.core.common.shared.support.internal;

public final class wc extends l41 {
    public final String a;
    public final long b;
    public final long c;

    /**
     * The accessors cross over: b() returns the creation timestamp (field c) and c() returns the
     * expiration (field b). equals depends on this mapping.
     */
    public wc(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.a = token;
        this.b = tokenExpirationTimestamp;
        this.c = tokenCreationTimestamp;
    }

    @Override
    public String a() {
        return a;
    }

    @Override
    public long b() {
        return c;
    }

    @Override
    public long c() {
        return b;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof l41) {
            l41 that = (l41) other;
            // The token must be non-null; equals and hashCode dereference it without a check.
            if (!(this.a.equals(that.a())) || this.b != that.c() || this.c != that.b()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Multiply-xor hash with 1000003. Each long is folded to an int by xoring its high and low 32
     * bits.
     */
    public int hashCode() {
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
