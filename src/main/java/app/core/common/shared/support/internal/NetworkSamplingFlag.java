/*
 * Config flag for the network request sampling rate that overrides ConfigFlag's class name and
 * flag key; the static instance starts null.
 */
package app.core.common.shared.support.internal;

public final class NetworkSamplingFlag extends ConfigFlag {
    public static NetworkSamplingFlag instance = null;

    @Override
    public final String getClassName() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }

    @Override
    public final String getFlagName() {
        return "fpr_vc_network_request_sampling_rate";
    }
}
