package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * Install-referrer state of the engagement SDK: the details read so far, the SDK instance's
 * config (for its log) and where the referrer is stored.
 */
public final class ReferrerState {
    public final ReferrerInfo info = new ReferrerInfo();
    public final CleverTapInstanceConfig config;
    public final ReferrerStore prefs;

    public ReferrerState(CleverTapInstanceConfig config, ReferrerStore prefs) {
        this.config = config;
        this.prefs = prefs;
    }

    /**
     * Keeps the referrer string.
     */
    public interface ReferrerStore {
        void saveInstallReferrer(String referrer);
    }
}
