package app.core.common.shared.support.internal;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

/**
 * Answer of the sharing SDK's error-report feature check (kind 4): when the feature is on, stored
 * error reports are sent and new ones recorded.
 */
public final class ErrorReportCallback implements FeatureManager.Callback {
    public final int kind;

    public ErrorReportCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            ErrorReportHandler.enable();
        }
    }
}
