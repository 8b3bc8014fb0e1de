/*
 * Serves two unrelated callers through four untyped sources whose meaning depends on the entry
 * point. get() reads them as lazy providers and builds a transport scheduler. then() reads them as
 * an instance id, two key parts and a result id, and persists a fetched token. Each method casts
 * the sources itself, so an instance must be built with the types its caller's method expects.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenRegistrationTask implements ValueSupplier, SuccessContinuation {
    public final Object source1;
    public final Object source2;
    public final Object source3;
    public final Object source4;

    public TokenRegistrationTask(Object source1, Object source2, Object source3, Object source4) {
        this.source1 = source1;
        this.source2 = source2;
        this.source3 = source3;
        this.source4 = source4;
    }

    @Override
    public final Object get() {
        // Each provider is resolved on every call, and a new scheduler is built each time get()
        // runs.
        Context context = (Context) ((LazyProvider) this.source1).get();
        EventStorage eventStorage = (EventStorage) ((LazyProvider) this.source2).get();
        SchedulerConfig config = (SchedulerConfig) ((LazyProvider) this.source3).get();
        // Resolved but not passed on to the scheduler.
        Clock unused = (Clock) ((LazyProvider) this.source4).get();
        return new TransportScheduler(context, eventStorage, config);
    }

    @Override
    public final Task then(Object value) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.source1;
        String keyEntity = (String) this.source2;
        String keyScope = (String) this.source3;
        String resultId = (String) this.source4;
        String token = (String) value;
        com.google.firebase.iid.Store store = FirebaseInstanceId.store;
        FirebaseAppState app = instanceId.app;
        app.ensureNotDeleted();
        // The default app stores under an empty subtype; any other app uses its persistence key.
        String subtype = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        InstallationMetadata metadata = instanceId.metadata;
        String appVersion;
        // The app version is filled in lazily under the metadata lock, so concurrent callers read
        // a populated value.
        synchronized (metadata) {
            if (metadata.appVersion == null) {
                metadata.populateAppVersion();
            }
            appVersion = metadata.appVersion;
        }
        // Encoding and writing happen under the store lock; commit() writes synchronously, and a
        // null encoding skips the write but still returns the result.
        synchronized (store) {
            String encoded = com.google.firebase.iid.Store.Token.encode(token, appVersion, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor editor = store.store.edit();
                editor.putString(com.google.firebase.iid.Store.createTokenKey(subtype, keyEntity, keyScope), encoded);
                editor.commit();
            }
        }
        // The task completes at once with the result id and the token.
        return Tasks.forResult(new TokenResult(resultId, token));
    }
}
