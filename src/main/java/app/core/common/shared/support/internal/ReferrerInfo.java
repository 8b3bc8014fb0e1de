package app.core.common.shared.support.internal;

/**
 * What the install referrer said: when the referring link was clicked, when the install began
 * (both in seconds) and whether the referrer was recorded.
 */
public final class ReferrerInfo {
    public long clickTimestamp;
    public long installBeginTimestamp;
    public boolean installed;
}
