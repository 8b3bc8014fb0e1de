/*
 * Clock that reads SystemClock.elapsedRealtime: milliseconds since boot, counting deep sleep,
 * unaffected by wall-clock changes.
 */
package app.core.common.shared.support.internal;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    @Override
    public long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
