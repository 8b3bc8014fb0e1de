/*
 * Holds one shared cache timeout: three minutes, stored as 180000 milliseconds.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.TimeUnit;

public final class CacheTimeouts {
    public static final long CACHE_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(3);
}
