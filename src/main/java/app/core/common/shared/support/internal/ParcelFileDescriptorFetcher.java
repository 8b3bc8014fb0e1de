/*
 * Glide fetcher that opens a content URI read-only as a ParcelFileDescriptor. LocalUriFetcher
 * calls loadResource to get the data, then passes the same descriptor back to close when the load
 * is done.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.data.LocalUriFetcher;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorFetcher extends LocalUriFetcher {
    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opening through an asset descriptor also works for providers that serve only part of a
        // file. "r" asks for read-only access.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        // A provider that returns no descriptor gives null, which becomes a FileNotFoundException
        // naming the URI, so the load fails rather than passing null on.
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
