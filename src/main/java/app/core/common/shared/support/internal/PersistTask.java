/*
 * Critical section that records the outcome of one upload of a batch of events and decides whether
 * to schedule another upload for the same transport context.
 */
package app.core.common.shared.support.internal;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class PersistTask implements SyncGuard.CriticalSection {

    public final EventUploader owner;
    public final BackendResponse response;
    public final Iterable events;
    public final DispatchContext transportContext;
    public final int attemptNumber;

    public PersistTask(
            EventUploader owner,
            BackendResponse response,
            Iterable events,
            DispatchContext transportContext,
            int attemptNumber) {
        this.owner = owner;
        this.response = response;
        this.events = events;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public Object execute() {
        BackendResponse response = this.response;
        // A transient error marks the events failed and reschedules with the attempt number raised
        // by one, so attempt 2 becomes 3.
        if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            this.owner.eventStore.recordFailure(this.events);
            this.owner.workScheduler.schedule(this.transportContext, this.attemptNumber + 1);
            return null;
        }
        // Any other status, not only OK, marks the events as sent.
        this.owner.eventStore.recordSuccess(this.events);
        if (this.response.getStatus() == BackendResponse.Status.OK) {
            // With OK the next allowed call time is the clock plus the server's wait, so 1000 plus
            // 500 gives 1500.
            this.owner.eventStore.recordNextCallTime(this.owner.clock.getTime() + this.response.getNextRequestWaitMillis(), this.transportContext);
        }
        if (!this.owner.eventStore.hasPendingEventsFor(this.transportContext)) {
            return null;
        }
        // Events still pending start a fresh schedule at attempt 1.
        this.owner.workScheduler.schedule(this.transportContext, 1);
        return null;
    }
}
