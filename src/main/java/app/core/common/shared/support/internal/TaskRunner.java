/*
 * Runs one of several Firestore-related actions chosen by kind against payload. Kind 0 creates the
 * collection_index table on a migration's database, 1 handles an online-state timeout by marking
 * the tracker offline, and 2 fires a delayed async-queue task. Any other kind rethrows payload as
 * a RuntimeException. The caller must pair each kind with a payload of the matching type, or the
 * cast throws ClassCastException.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.firestore.core.OnlineState;
import com.google.firebase.firestore.remote.OnlineStateTracker;
import com.google.firebase.firestore.util.AsyncQueue;

import java.util.Locale;

public final class TaskRunner implements Runnable {

    public final int kind;

    public final Object payload;

    public TaskRunner(Object payload, int kind){
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run(){
        switch (kind){
            case 0:
                ((IndexSchemaMigration) payload).db.execSQL(
                        "CREATE TABLE collection_index "
                                + "(uid TEXT, collection_path TEXT, field_path TEXT, field_value_type INTEGER, "
                                + "field_value_1, field_value_2, document_id TEXT, PRIMARY KEY (uid, "
                                + "collection_path, field_path, field_value_type, field_value_1, "
                                + "field_value_2, document_id))");
                return;
            case 1:
                OnlineStateTracker cVar = (OnlineStateTracker) payload;
                // The fired timer reference is cleared first. checkState then throws
                // IllegalStateException unless the state is still UNKNOWN.
                cVar.onlineStateTimer = null;
                Preconditions.checkState(cVar.state == OnlineState.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                // The message always states 10 seconds, because that value is a literal in the
                // format call.
                cVar.logClientOfflineWarningIfNecessary(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", 10));
                // Sets OFFLINE and broadcasts it only after the warning has been logged.
                cVar.setAndBroadcastState(OnlineState.OFFLINE);
                return;
            case 2:
                AsyncQueue.DelayedTask aVar = (AsyncQueue.DelayedTask) payload;
                aVar.handleDelayedElapsed();
                break;
            default:
                // Raises the stored RuntimeException on whichever thread runs this task.
                throw (RuntimeException) payload;
        }
        return;

    }

}
