package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Settings of the HTTP sources AbstractDataSourceFactory builds: the user agent and the default
 * connect and read timeouts of 8 s, with no extra transfer listener.
 */
public final class ConfigurableDataSourceFactory extends AbstractDataSourceFactory {
    public final String userAgent;
    public final TransferListener transferListener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public ConfigurableDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
        this.transferListener = null;
        this.connectTimeoutMillis = 8000;
        this.readTimeoutMillis = 8000;
    }
}
