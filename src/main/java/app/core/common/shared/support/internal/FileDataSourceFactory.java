/*
 * Provides ExoPlayer with new FileDataSource instances, one per createDataSource call, for reading
 * media from local files.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

public final class FileDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new FileDataSource();
    }
}
