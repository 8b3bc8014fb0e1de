package app.core.common.shared.support.internal;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Callback shared by the location screens; type picks what target is. Type 0: target is the
 * LocationHelper whose settings check failed. Type 5: target is the LocationFragment the search
 * predictions belong to.
 */
public final class MultiTypeCallback2 implements OnFailureListener {
    public final Object target;
    public final int type;

    public MultiTypeCallback2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * The location settings do not allow updates: when the user can fix them, the system dialog
     * opens (its answer comes back with request code 9001); otherwise a message says so.
     */
    @Override
    public final void onFailure(Exception e) {
        if (type != 0) {
            return;
        }
        LocationHelper locationHelper = (LocationHelper) target;
        Context context = locationHelper.context;
        int statusCode = e instanceof ApiException ? ((ApiException) e).getStatusCode() : CommonStatusCodes.ERROR;
        if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED && e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult((Activity) context, 9001);
            } catch (IntentSender.SendIntentException ignored) {
            }
        } else if (statusCode == 8502) {
            // 8502: the location settings cannot be changed from within the app
            Toast.makeText(context, "LOCATION settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
