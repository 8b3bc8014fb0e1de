/*
 * Value holding how many milliseconds to wait before the next request; equality and hashing use
 * only that field.
 */
package app.core.common.shared.support.internal;

public final class LogResponse extends LogResponseBase {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override // app.common.support.core.shared.base.LogResponseBase
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equal to any LogResponseBase with the same wait, not only to this class.
        return obj == this || ((obj instanceof LogResponseBase) && this.nextRequestWaitMillis == ((LogResponseBase) obj).getNextRequestWaitMillis());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the 64-bit value into 32 bits as Long.hashCode does, then XORs a constant, so 5
        // gives 5 ^ 1000003.
        return ((int) (millis ^ (millis >>> 32))) ^ 1000003;
    }
}
