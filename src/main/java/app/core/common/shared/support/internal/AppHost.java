package app.core.common.shared.support.internal;

/**
 * The hosts the app's own links use; a link to either one belongs to the app.
 */
public final class AppHost {
    public final String primaryHost;
    public final String secondaryHost;

    public AppHost(String primaryHost, String secondaryHost) {
        this.primaryHost = primaryHost;
        this.secondaryHost = secondaryHost;
    }
}
