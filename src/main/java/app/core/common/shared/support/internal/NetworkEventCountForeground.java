/*
 * Subclasses ConfigFlag with fixed metric-name and class-name strings. The static instance field
 * is never assigned here.
 */
package app.core.common.shared.support.internal;

public final class NetworkEventCountForeground extends ConfigFlag {
    public static NetworkEventCountForeground instance;

    @Override
    public final String getMetricName() {
        return "fpr_rl_network_event_count_fg";
    }

    @Override
    public final String getClassName() {
        return "com.google.firebase.perf.NetworkEventCountForeground";
    }
}
