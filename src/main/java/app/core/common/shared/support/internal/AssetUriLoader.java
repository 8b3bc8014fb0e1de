/*
 * Plugs android_asset file Uris into Glide's model-loader chain. Each factory builds an
 * AssetUriLoader and passes itself as the fetcher factory, so one object both registers the loader
 * and creates the fetcher for its data type, either streams or parcel file descriptors. At load
 * time handles() filters the Uri, buildLoadData() turns it into an asset-relative path and a cache
 * key, and the factory's newFetcher() opens the asset.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Loads data from android_asset {@link Uri}s.
 *
 * @param <Data> The type of data that will actually be loaded (ie InputStream / ParcelFileDescriptor).
 */
public final class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  public final AssetManager assetManager;
  /**
   * Decides which data type is produced; the loader itself only strips the path and delegates
   * fetching to this factory.
   */
  public final AssetUriLoader.AssetFetcherFactory<Data> fetcherFactory;

  /**
   * Factory interface for building a {@link DataFetcher} for the asset.
   *
   * @param <Data> The type of data the fetcher will obtain.
   */
  public interface AssetFetcherFactory<Data> {
    DataFetcher<Data> newFetcher(AssetManager assetManager, String assetPath);
  }

  public AssetUriLoader(AssetManager assetManager, AssetUriLoader.AssetFetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.fetcherFactory = factory;
  }

  @Override
  public boolean handles(Uri model) {
    return ContentResolver.SCHEME_FILE.equals(model.getScheme())
      && !model.getPathSegments().isEmpty()
      && "android_asset".equals(model.getPathSegments().get(0));
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
    String strippedPath = model.toString().substring("file:///android_asset/".length());

    // The whole Uri is the cache key, so two assets share a cache entry only when their Uris are
    // equal.
    return new ModelLoader.LoadData<>(new ObjectKey(model), fetcherFactory.newFetcher(assetManager, strippedPath));
  }

  /**
   * Factory for loading {@link InputStream}s from android assets.
   */
  public static final class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
    public final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<InputStream> newFetcher(AssetManager assetManager, String assetPath) {
      return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from android assets.
   */
  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>
    , AssetFetcherFactory<ParcelFileDescriptor> {
    public final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> newFetcher(AssetManager assetManager, String assetPath) {
      return new AssetParcelFileFetcher(assetManager, assetPath);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
