/*
 * One class serves both ends of the nearest-store lookup, and the constructor decides which. The
 * single-argument constructor builds the Retrofit callback (kind 0), which fills liveData and has
 * no fragment or location. The other two build screen observers, which leave liveData null.
 * Success and every kind of failure arrive the same way, as a one-shot Event holding a Result, so
 * the observers handle a single shape.
 */
package app.core.common.shared.support.internal;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.kfc.me.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The nearest-store lookup. Kind 0 is the request callback: it wraps the reply (the whole
 * BaseResponse on success) in an Event on liveData. Kinds 2 and 3 observe that Event for the
 * drive-thru and dine-in screens, with the fix the lookup was made for.
 */
public final class NearestStoreObserver implements Callback<BaseResponse<NearestStore>>, Observer<Object> {
    /**
     * 0 marks the request callback and 2 marks drive-thru; in onChanged, any value other than 2
     * goes to dine-in.
     */
    public final int kind;
    /**
     * Set only for kind 0, and receives one Event per reply.
     */
    public final MutableLiveData liveData;
    public final Object fragment;
    /**
     * The fix the lookup was made for, handed back to the screen together with the result.
     */
    public final Location location;

    public NearestStoreObserver(MutableLiveData liveData) {
        this.kind = 0;
        this.liveData = liveData;
        this.fragment = null;
        this.location = null;
    }

    public NearestStoreObserver(DriveThruFragment fragment, Location location, int kind) {
        this.kind = kind;
        this.liveData = null;
        this.fragment = fragment;
        this.location = location;
    }

    /**
     * kind is not checked here; onChanged sends any kind other than 2 to the dine-in handler.
     */
    public NearestStoreObserver(int kind, DineInFragment fragment, Location location) {
        this.kind = kind;
        this.liveData = null;
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public final void onResponse(Call<BaseResponse<NearestStore>> call, Response<BaseResponse<NearestStore>> response) {
        Result result;
        // A success status with no body counts as a failure. For example, a 204 is wrapped with
        // code 204 and UNKNOWN_ERROR.
        if (response.isSuccessful() && response.body() != null) {
            result = new Result<>(response.body());
        } else {
            // The failure carries the HTTP code and message of the reply.
            result = new Result<>(null, new FailureResponse(response.code(), response.message(),
                    FailureResponse.Status.UNKNOWN_ERROR, null, null, null, null), Result.Status.FAILURE);
        }
        liveData.setValue(new Event<>(result));
    }

    @Override
    public final void onFailure(Call<BaseResponse<NearestStore>> call, Throwable t) {
        FailureResponse failureResponse;
        // Without a network the message says so; any other failure gets the generic message.
        if (t instanceof UnknownHostException) {
            // Code 0 marks a failure with no HTTP reply. The message text comes from the app's
            // strings, resolved against the application context.
            failureResponse = new FailureResponse(0, AppStrings.instance.resolve(App.context).getString(R.string.txt_no_internet),
                    FailureResponse.Status.NO_INTERNET, null, null, null, null);
        } else {
            failureResponse = new FailureResponse(0, AppStrings.instance.resolve(App.context).getString(R.string.txt_something_went_wrong),
                    FailureResponse.Status.UNKNOWN_ERROR, null, null, null, null);
        }
        // Transport failures are wrapped the same way as HTTP errors, so observers see one shape
        // for every outcome.
        liveData.setValue(new Event<>(new Result<>(null, failureResponse, Result.Status.FAILURE)));
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                // The cast depends on this instance having been built with the drive-thru
                // constructor.
                DriveThruFragment.handleNearestStoreEvent((DriveThruFragment) fragment, location, (Event) value);
                return;
            default:
                // Each kind other than 2, including 0, reaches this branch.
                DineInFragment.onNearestStoreResult((DineInFragment) fragment, location, (Event) value);
        }
    }
}
