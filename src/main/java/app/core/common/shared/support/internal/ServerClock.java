package app.core.common.shared.support.internal;

import java.util.Timer;

/**
 * The server's time, kept running on the device: set from the server time response and moved on
 * by one second each tick.
 */
public final class ServerClock {
    public static final ServerClock instance = new ServerClock();
    public static long serverTime;

    public Timer timer;
}
