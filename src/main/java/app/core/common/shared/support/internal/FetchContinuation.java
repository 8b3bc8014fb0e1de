/*
 * Decides, once an earlier task finishes, whether a remote config fetch is answered from local
 * storage, refused because of backoff, or sent with fresh installation credentials. One clock
 * reading is taken at the start and passed to each later continuation. The cache check runs only
 * when the earlier task succeeded; a failed task goes straight to the backoff check.
 */
package app.core.common.shared.support.internal;

import android.text.format.DateUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class FetchContinuation implements Continuation {
    public final ConfigFetchHandler configFetcher;
    /**
     * Minimum age in seconds the last successful fetch must reach before a new fetch is made. With
     * 0, the cache counts as stale unless the clock reads earlier than the stored time.
     */
    public final long minIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler configFetcher, long minIntervalSeconds) {
        this.configFetcher = configFetcher;
        this.minIntervalSeconds = minIntervalSeconds;
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler fetcher = this.configFetcher;
        Date currentTime = new Date(fetcher.clock.currentTimeMillis());
        ConfigMetadataClient fin = fetcher.frcMetadata;
        if (task.isSuccessful()) {
            long lastFetchTimeMillis = fin.frcMetadata.getLong("last_fetch_time_in_millis", -1L);
            Date lastSuccessfulFetchTime = new Date(lastFetchTimeMillis);
            boolean cacheStillValid;
            // A stored time equal to LAST_FETCH_TIME_NO_FETCH_YET never counts as fresh, so a new fetch follows.
            if (lastSuccessfulFetchTime.equals(ConfigMetadataClient.LAST_FETCH_TIME_NO_FETCH_YET)) {
                cacheStillValid = false;
            } else {
                // Example: a last fetch at 1000000 ms and 3600 seconds give an expiry of 4600000
                // ms. A clock reading of 4000000 ms is still before it, so local storage is used.
                Date cacheExpirationTime = new Date(lastSuccessfulFetchTime.getTime() + TimeUnit.SECONDS.toMillis(this.minIntervalSeconds));
                cacheStillValid = currentTime.before(cacheExpirationTime);
            }

            if (cacheStillValid) {
                return Tasks.forResult(ConfigFetchHandler.FetchResponse.forLocalStorageUsed(currentTime));
            }
        }

        Date throttleEndTime = null;
        Date backoffEndTime = fin.getBackoffMetadata().getBackoffEndTime();
        // The fetch is held back only while the clock is strictly before the stored backoff end.
        // At or after that time, a network fetch goes ahead.
        if (currentTime.before(backoffEndTime)) {
            throttleEndTime = backoffEndTime;
        }
        Executor executor = fetcher.executor;
        Task fetchTask;
        if (throttleEndTime != null) {
            // The wait shown in the message is cut down to whole seconds, while the exception
            // keeps the exact end time in milliseconds.
            long throttleMillis = throttleEndTime.getTime() - currentTime.getTime();
            String message = String.format("Fetch is throttled. Please wait before calling fetch again: %s", DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(throttleMillis)));
            fetchTask = Tasks.forException(new FirebaseRemoteConfigFetchThrottledException(message, throttleEndTime.getTime()));
        } else {
            FirebaseInstallationsApi taskIdProvider = fetcher.firebaseInstallations;
            Task<String> installIdToken = taskIdProvider.getId();
            Task installationToken = taskIdProvider.getToken(false);
            // Both credential tasks are joined with whenAllComplete, whose task does not fail, so
            // the next step runs even when the id or the token lookup fails.
            fetchTask = Tasks.whenAllComplete(installIdToken, installationToken).continueWithTask(executor, new ServiceLocator(fetcher, installIdToken, installationToken, currentTime));
        }
        // The status continuation also runs after a throttled attempt
        return fetchTask.continueWithTask(executor, new FetchStatusContinuation(fetcher, currentTime));
    }
}
