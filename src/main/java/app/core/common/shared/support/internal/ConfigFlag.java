package app.core.common.shared.support.internal;

/**
 * A performance config flag, named by a manifest metadata key and a remote config key.
 * Subclasses override one name of each key; the other names return the same value.
 */
public abstract class ConfigFlag {

    public String getMetadataFlag() {
        return getMetadataKey();
    }

    public String getMetadataKey() {
        return getClassName();
    }

    public String getClassName() {
        return null;
    }

    public String getRemoteConfigFlag() {
        return getRemoteConfigKey();
    }

    public String getRemoteConfigKey() {
        return getFlagName();
    }

    public String getFlagName() {
        return getMetricName();
    }

    public String getMetricName() {
        return null;
    }
}
