/*
 * Glide data fetcher that opens an asset as a ParcelFileDescriptor: the AssetPathFetcher base
 * calls loadResource to open the asset and close to release it.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.data.AssetPathFetcher;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class AssetParcelFileFetcher extends AssetPathFetcher {
    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    public AssetParcelFileFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public final void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public final Object loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // openFd throws for assets stored compressed in the package, so only uncompressed assets
        // load.
        return assetManager.openFd(assetPath).getParcelFileDescriptor();
    }
}
