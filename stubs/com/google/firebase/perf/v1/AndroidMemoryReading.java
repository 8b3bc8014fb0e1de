// Stand-in for com.google.firebase.perf.v1.AndroidMemoryReading (Firebase Performance Monitoring, not
// served): one reading of the app's heap use, at a time in microseconds.
package com.google.firebase.perf.v1;

/**
 * The built reading can't be read back: this stub has no getters, unlike the library's generated
 * message.
 */
public final class AndroidMemoryReading {
    private final long clientTimeUs;
    private final int usedAppJavaHeapMemoryKb;

    private AndroidMemoryReading(Builder builder) {
        this.clientTimeUs = builder.clientTimeUs;
        this.usedAppJavaHeapMemoryKb = builder.usedAppJavaHeapMemoryKb;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private long clientTimeUs;
        private int usedAppJavaHeapMemoryKb;

        public Builder setClientTimeUs(long clientTimeUs) {
            this.clientTimeUs = clientTimeUs;
            return this;
        }

        public Builder setUsedAppJavaHeapMemoryKb(int usedAppJavaHeapMemoryKb) {
            this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
            return this;
        }

        public AndroidMemoryReading build() {
            return new AndroidMemoryReading(this);
        }
    }
}
