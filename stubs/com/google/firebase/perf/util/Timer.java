// Stand-in for com.google.firebase.perf.util.Timer (Firebase Performance Monitoring, not served): the
// time a measurement started, in microseconds.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    private final long wallClockMicros;
    private final long highResTime;

    public Timer() {
        this.wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.highResTime = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    public long getMicros() {
        return wallClockMicros;
    }

    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - highResTime;
    }

    public long getCurrentTimestampMicros() {
        return wallClockMicros + getDurationMicros();
    }
}
