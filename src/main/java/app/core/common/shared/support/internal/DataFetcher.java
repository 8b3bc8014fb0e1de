package app.core.common.shared.support.internal;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * An interface for fetching data.
 *
 * @param <T> The type of the data that will be fetched.
 */
public interface DataFetcher<T> {
    /**
     * A callback to be called when a data fetch is complete, or fails.
     *
     * @param <T> The type of the data that will be fetched.
     */
    interface DataCallback<T> {

        /**
         * Called when the data is loaded successfully.
         *
         * @param data The loaded data.
         */
        void onDataReady(T data);

        /**
         * Called when the fetch fails.
         *
         * @param e an {@link Exception} indicating why the fetch failed
         */
        void onLoadFailed(Exception e);
    }

    /**
     * Fetch data.
     *
     * @param priority The priority with which the request should be completed.
     * @param callback The callback to use when the request is complete.
     */
    void loadData(Priority priority, DataCallback<? super T> callback);

    /**
     * Cleanup or recycle any resources used by this data fetcher.
     */
    void cleanup();

    /**
     * Returns the class of the fetched data.
     */
    Class<T> getDataClass();

    /** Called when the request is cancelled. */
    void cancel();

    /** Returns the {@link DataSource} that this fetcher will pull data from. */
    DataSource getDataSource();
}
