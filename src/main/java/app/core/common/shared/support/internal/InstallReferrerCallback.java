package app.core.common.shared.support.internal;

/**
 * Receives the install referrer once the referrer service answered; state is where it goes.
 */
public final class InstallReferrerCallback {
    public final ReferrerState state;

    public InstallReferrerCallback(ReferrerState state) {
        this.state = state;
    }
}
