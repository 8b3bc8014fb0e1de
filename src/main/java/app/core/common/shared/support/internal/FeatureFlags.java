/*
 * Lets callers ask whether a keyed feature is present and fetch its config.
 */
package app.core.common.shared.support.internal;

public interface FeatureFlags {
    boolean hasFeature(String key);
    CategorySet getConfig();
}
