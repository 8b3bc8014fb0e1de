package app.core.common.shared.support.internal;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;

/**
 * Answer of the sharing SDK's not-responding-report feature check (kind 1): when the feature is
 * on, the watch for an unresponsive main thread starts.
 */
public final class AnrReportCallback implements FeatureManager.Callback {
    public final int kind;

    public AnrReportCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            ANRHandler.enable();
        }
    }
}
