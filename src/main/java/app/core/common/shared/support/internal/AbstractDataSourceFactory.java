/*
 * Builds an ExoPlayer HTTP data source from settings held on a ConfigurableDataSourceFactory
 * subclass. It passes in a shared set of default request properties and attaches an optional
 * transfer listener.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public abstract class AbstractDataSourceFactory implements DataSource.Factory {

    /**
     * Request properties passed to every data source this factory creates.
     */
    public final HttpDataSource.RequestProperties transferListeners = new HttpDataSource.RequestProperties();

    @Override
    public final DataSource createDataSource() {
        HttpDataSource.RequestProperties transferListenerSet = this.transferListeners;
        // The cast requires each concrete subclass to be a ConfigurableDataSourceFactory; any
        // other subclass fails here with a ClassCastException.
        ConfigurableDataSourceFactory configurableDataSourceFactory = (ConfigurableDataSourceFactory) this;
        // The false argument turns off redirects that cross protocols, such as HTTP to HTTPS.
        HttpDataSource transferDataSource = new DefaultHttpDataSource(configurableDataSourceFactory.userAgent, configurableDataSourceFactory.connectTimeoutMillis, configurableDataSourceFactory.readTimeoutMillis, false, transferListenerSet);
        TransferListener transferListener = configurableDataSourceFactory.transferListener;
        // A null listener is skipped, so the source works without transfer callbacks.
        if (transferListener != null) {
            transferDataSource.addTransferListener(transferListener);
        }
        return transferDataSource;
    }
}
