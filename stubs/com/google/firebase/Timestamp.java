// Stand-in for com.google.firebase.Timestamp (Cloud Firestore, not served): a point in time in
// seconds and nanoseconds.
package com.google.firebase;

public final class Timestamp implements Comparable<Timestamp> {
    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    @Override
    public int compareTo(Timestamp other) {
        return seconds == other.seconds ? Integer.compare(nanoseconds, other.nanoseconds) : Long.compare(seconds, other.seconds);
    }
}
