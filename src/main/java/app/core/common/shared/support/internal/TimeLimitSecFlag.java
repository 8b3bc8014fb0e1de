/*
 * Supplies the two key names, one for remote config and one for manifest metadata, under which the
 * time-limit-in-seconds setting is looked up.
 */
package app.core.common.shared.support.internal;

public final class TimeLimitSecFlag extends ConfigFlag {
    public static TimeLimitSecFlag instance;

    @Override
    public final String getRemoteConfigFlag() {
        return "fpr_rl_time_limit_sec";
    }

    @Override
    public final String getMetadataFlag() {
        return "com.google.firebase.perf.TimeLimitSec";
    }
}
