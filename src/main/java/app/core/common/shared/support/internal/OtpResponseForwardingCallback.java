/*
 * Network callback that hands each OTP response, successful or not, straight to a MediatorLiveData
 * through setValue, which Android requires to be called on the main thread.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.otp.OtpResponseData;

public final class OtpResponseForwardingCallback extends NetworkCallback<OtpResponseData> {
    public final MediatorLiveData responseHandler;

    public OtpResponseForwardingCallback(MediatorLiveData handler) {
        this.responseHandler = handler;
    }

    @Override
    public final void onResponse(Result<OtpResponseData> response) {
        responseHandler.setValue(response);
    }
}
