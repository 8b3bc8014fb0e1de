package app.core.common.shared.support.internal;

import java.util.TimerTask;

/**
 * One tick of the server clock, run every 1000 ms.
 */
public final class ServerClockTickTask extends TimerTask {
    @Override
    public final void run() {
        ServerClock.serverTime += 1000L;
    }
}
