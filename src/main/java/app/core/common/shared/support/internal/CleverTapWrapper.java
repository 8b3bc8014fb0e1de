package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.CleverTapAPI;

/**
 * The messaging SDK instance the inbox reads its messages from.
 */
public final class CleverTapWrapper {
    public final CleverTapAPI api;

    public CleverTapWrapper(CleverTapAPI api) {
        this.api = api;
    }
}
